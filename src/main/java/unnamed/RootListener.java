package unnamed;

/**
 * Listens to the GL root view whose renderer reports to it.
 */
public interface RootListener {
}
