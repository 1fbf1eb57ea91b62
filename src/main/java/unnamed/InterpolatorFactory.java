package unnamed;

/**
 * Attribute sets read from layouts.
 */
public class InterpolatorFactory {
    /**
     * stylePreset, scale, styleTag, ratio, columns, in this order.
     */
    public static final int[] ATTRS = R.styleable.StyleAttributes;
}
