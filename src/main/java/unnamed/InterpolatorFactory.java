package unnamed;

/**
 * Attribute sets read from layouts, and the time of the GL views' frames.
 */
public class InterpolatorFactory {

    /** Uptime in milliseconds at which the last GL frame started. */
    public static long lastFrameTime;

    /**
     * stylePreset, scale, styleTag, ratio, columns, in this order.
     */
    public static final int[] ATTRS = R.styleable.StyleAttributes;
}
