/*
 * Records the holder that an add animation acts on, so it can be read back and later released.
 */
package unnamed;

public class AddAnimationInfo extends AnimationInfo {
    public ItemHolder holder;

    public AddAnimationInfo(ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void clearHolder(ItemHolder item) {
        // Clears only when the given holder is the stored one; any other holder leaves it
        // unchanged.
        if (this.holder == item) {
            this.holder = null;
        }
    }

    @Override
    public ItemHolder getHolder() {
        return holder;
    }

    @Override
    public String toString() {
        return "AddAnimationInfo{" +
                "holder=" + holder +
                '}';
    }
}
