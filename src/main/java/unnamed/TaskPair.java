/*
 * Immutable holder for a left and a right value, plus a shared static Checks instance.
 */
package unnamed;

public final class TaskPair {
    public static final Checks helper = new Checks();
    public final LeftValue left;
    public final RightValue right;

    public TaskPair(LeftValue left, RightValue right) {
        this.left = left;
        this.right = right;
    }
}
