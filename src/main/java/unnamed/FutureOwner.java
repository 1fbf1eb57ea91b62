package unnamed;

/**
 * Marks the object that started a cancellable future.
 */
public interface FutureOwner {
}
