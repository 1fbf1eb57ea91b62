/*
 * Runs a 200 ms animation from 0 to 1 that pulls one edge of the host's overscroll glow by a
 * quarter of the host's width, then releases that edge.
 */
package unnamed;

/**
 * Pulls an edge of the host's glow for a moment and lets it go, for a page move past the first or
 * the last page.
 */
public class EdgeAnimator extends FloatAnimator {
    public final PagerLayoutManager owner;
    public int edge;

    public EdgeAnimator(PagerLayoutManager owner) {
        super(0f, 1f);
        this.owner = owner;
        duration = 200;
    }

    public void startEdge(int edge) {
        this.edge = edge;
        start();
        owner.host.requestRender();
    }

    /** Pulls the edge further, or lets it go at the end; true while running. */
    public boolean advance(long time) {
        if (!isRunning()) {
            return false;
        }
        float pulled = value;
        boolean running = calculate(time);
        RecyclerHost host = owner.host;
        // Each step pulls only the change in value, so the pulls add up to a quarter of the width.
        // On a 1080 px host that is 270 px in all, applied at the horizontal middle.
        host.overscrollEdgeEffect.pull((value - pulled) * host.getWidth() / 4, host.getWidth() / 2f, edge);
        if (!running) {
            host.overscrollEdgeEffect.releaseEdge(edge);
        }
        // True also on the final step, when calculate has just stopped the run; the next call
        // returns false.
        return true;
    }
}
