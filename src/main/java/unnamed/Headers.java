/*
 * Keeps header names and values in one flat array, names at even indexes and values right after
 * them.
 */
package unnamed;

/**
 * HTTP header names and values, alternating: name 0, value 0, name 1, value 1, ...
 */
public final class Headers {

    public final String[] namesAndValues;

    public Headers(String[] namesAndValues, Object marker) {
        this.namesAndValues = namesAndValues;
    }
}
