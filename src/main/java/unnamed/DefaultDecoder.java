package unnamed;

/**
 * The default decoder; lenient tells whether it accepts malformed input.
 */
public class DefaultDecoder implements Decoder {

    public final boolean lenient;

    public DefaultDecoder(boolean lenient) {
        this.lenient = lenient;
    }
}
