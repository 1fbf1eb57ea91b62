/*
 * A DefaultFactory subclass that adds only the lenient flag, fixed at construction.
 */
package unnamed;

/**
 * The default decoder (the one EhUtils hands out, here made by CompatUtils); lenient tells whether
 * it accepts malformed input.
 */
public class DefaultDecoder extends DefaultFactory {

    public final boolean lenient;

    public DefaultDecoder(boolean lenient) {
        this.lenient = lenient;
    }
}
