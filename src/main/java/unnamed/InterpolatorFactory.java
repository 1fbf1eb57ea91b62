/*
 * A shared frame clock plus the attribute array read from layouts.
 */
package unnamed;

/**
 * Attribute sets read from layouts, and the time of the GL views' frames: the clock of GL
 * animations.
 */
public class InterpolatorFactory {

    /** Uptime in milliseconds at which the last GL frame started. */
    public static long lastFrameTime;

    public static final InterpolatorFactory DEFAULT = new InterpolatorFactory();

    /**
     * stylePreset, scale, styleTag, ratio, columns, in this order.
     */
    public static final int[] ATTRS = R.styleable.StyleAttributes;

    /** The time of the frame being drawn. */
    public long now() {
        // Returns the stored frame start, not the current clock, so every animation drawn in one
        // frame reads the same time; the value changes only when lastFrameTime is set.
        return lastFrameTime;
    }
}
