package unnamed;

/**
 * A decoder made by a {@link DecoderFactory}.
 */
public interface Decoder {
}
