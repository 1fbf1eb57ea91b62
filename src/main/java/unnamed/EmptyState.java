/*
 * A saved state that has no parent state to wrap.
 */
package unnamed;

/**
 * The state of a view with no parent state.
 */
public final class EmptyState extends BaseSavedState {
    public EmptyState() {
        super((EmptyState) null);
    }
}
