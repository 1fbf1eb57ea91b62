/*
 * Declares getting the animated holder and clearing a given holder, both left to subclasses.
 */
package unnamed;

/**
 * A pending item animation and the holder it animates.
 */
public abstract class AnimationInfo {
    public abstract void clearHolder(ItemHolder item);

    public abstract ItemHolder getHolder();
}
