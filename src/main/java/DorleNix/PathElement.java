package DorleNix;

/** Defines the publicly-known elements that may be found in a path. */
public interface PathElement {
    /**
     * Appends this element's PS fragment and returns the same buffer for chaining.
     */
    public StringBuffer appendPS(final StringBuffer ps);
}
