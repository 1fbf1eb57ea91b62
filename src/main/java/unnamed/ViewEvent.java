package unnamed;

/**
 * An event a Listener receives.
 */
public interface ViewEvent {
}
