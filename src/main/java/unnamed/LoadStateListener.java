package unnamed;

/**
 * Told about the loading state of a ComposableScreen.
 */
public interface LoadStateListener {
}
