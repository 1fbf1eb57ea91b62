/*
 * Maps the animator's 0-to-1 value onto a total in pixels and feeds only the new part each frame.
 */
package unnamed;

/**
 * Settles a dragged page: over duration ms it feeds the layout manager targetOffset pixels of
 * scroll in all, startOffset being the part fed so far.
 */
public class ScrollAnimator extends FloatAnimator {
    public final PagerLayoutManager owner;
    public int targetOffset;
    public int startOffset;

    public ScrollAnimator(PagerLayoutManager owner) {
        super(0f, 1f);
        this.owner = owner;
        interpolator = PagerLayoutManager.SCROLL_INTERPOLATOR;
    }

    /** Feeds the scroll due at time; true while running. */
    public boolean advance(long time) {
        if (!isRunning()) {
            return false;
        }
        calculate(time);
        // Example: targetOffset 300 and value 0.5 give 150; with 100 fed so far, 50 is consumed.
        // The deltas add up exactly, so rounding never loses pixels over the run.
        int offset = Math.round(targetOffset * value);
        owner.consumeScroll(offset - startOffset);
        startOffset = offset;
        owner.host.requestRelayout();
        return true;
    }
}
