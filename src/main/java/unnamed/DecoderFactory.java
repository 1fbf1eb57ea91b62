/*
 * Creates a decoder for the domain class that is passed to createInstance.
 */
package unnamed;

/**
 * Makes the decoder for a given domain class.
 */
public interface DecoderFactory {
    Decoder createInstance(Class<?> domain);
}
