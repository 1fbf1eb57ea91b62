/*
 * Holds one lifecycle for its whole life, and getLifecycle always returns that same object.
 */
package unnamed;

/**
 * Owns saved state and the lifecycle it is restored in.
 */
public class SavedStateOwner {
    public final OwnerLifecycle lifecycle = new OwnerLifecycle();

    public OwnerLifecycle getLifecycle() {
        return lifecycle;
    }
}
