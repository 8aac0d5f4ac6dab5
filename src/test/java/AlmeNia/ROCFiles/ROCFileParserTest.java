/*
 * Checks line parsing into points, the remembered last point, token counts and number errors.
 */
package AlmeNia.ROCFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import AlmeNia.MalformedROCPointInputException;
import AlmeNia.ROCDataPoint;

import org.junit.Test;

public class ROCFileParserTest {

    private final ROCFileParser parser = new ROCFileParser();

    @Test
    public void goodLineGivesPointAndNullGivesItBack() throws Exception {
        // Before any good line, a null line gives null.
        assertNull(parser.defaultInputParse(null));
        // Comma, semicolons and spaces all separate tokens, so this is three tokens: 10.5, 20 and
        // A.
        ROCDataPoint point = parser.defaultInputParse("10.5, 20;;A");
        assertEquals(10.5, point.getClassifierFP(), 0);
        assertEquals(20.0, point.getClassifierTP(), 0);
        assertEquals("A", point.getFullClassifierName());
        // After a good line, null hands back that same point object.
        assertSame(point, parser.defaultInputParse(null));
    }

    @Test(expected = MalformedROCPointInputException.class)
    public void twoTokensAreMalformed() throws Exception {
        parser.defaultInputParse("10,20");
    }

    @Test(expected = MalformedROCPointInputException.class)
    public void fourTokensAreMalformed() throws Exception {
        // The space inside "two words" makes four tokens.
        parser.defaultInputParse("10,20,two words");
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumberIsRefused() throws Exception {
        // A bad number surfaces as NumberFormatException rather than the malformed-input
        // exception.
        parser.defaultInputParse("10,high,A");
    }
}
