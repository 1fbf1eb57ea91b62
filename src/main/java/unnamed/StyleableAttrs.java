package unnamed;

/**
 * Attribute sets of the app's own views.
 */
public class StyleableAttrs {
    /**
     * itemSpacing, lineSpacing, in this order.
     */
    public static final int[] flowLayout = R.styleable.FlowLayout;
}
