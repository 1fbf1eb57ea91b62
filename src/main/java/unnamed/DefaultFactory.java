package unnamed;

/**
 * The decoder that {@link EhUtils#createInstance} hands out for every domain.
 */
public class DefaultFactory implements Decoder {
}
