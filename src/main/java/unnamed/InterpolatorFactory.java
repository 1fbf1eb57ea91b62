package unnamed;

/**
 * The clock of GL animations: the time of the frame being drawn.
 */
public class InterpolatorFactory {
    public static final InterpolatorFactory DEFAULT = new InterpolatorFactory();

    /** Set when a frame starts drawing. */
    public static long lastFrameTime;

    public long now() {
        return lastFrameTime;
    }
}
