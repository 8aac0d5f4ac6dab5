package DorleNix;

/** Prints text at the current point. */
public class Show implements PathElement {
    public final String text;

    public Show(final String text) {
        this.text = text;
    }

    public StringBuffer appendPS(final StringBuffer ps) {
        ps.append('(');
        // Escape characters that would otherwise end or alter the PS string literal
        final String s = String.valueOf(text);
        for (int i = 0; i < s.length(); ++i) {
            final char c = s.charAt(i);
            if (c == '(' || c == ')' || c == '\\') ps.append('\\');
            ps.append(c);
        }
        // show paints at the current point in the current font, so setFont must come first.
        return ps.append(')').append(" show\n");
    }
}
