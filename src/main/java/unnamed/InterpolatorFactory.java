package unnamed;

/**
 * Attribute sets read from layouts, and the clock of GL animations: the time of the frame being
 * drawn.
 */
public class InterpolatorFactory {
    /**
     * stylePreset, scale, styleTag, ratio, columns, in this order.
     */
    public static final int[] ATTRS = R.styleable.StyleAttributes;

    public static final InterpolatorFactory DEFAULT = new InterpolatorFactory();

    /** Set when a frame starts drawing. */
    public static long lastFrameTime;

    public long now() {
        return lastFrameTime;
    }
}
