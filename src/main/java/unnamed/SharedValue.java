package unnamed;

/**
 * The value SharedHolder shares with every caller.
 */
public class SharedValue {
}
