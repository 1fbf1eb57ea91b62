/*
 * Computes a sheet height as the layout's offset plus its height, and passes the layout to the
 * base calculator.
 */
package unnamed;

public class CollapsibleSheetHeight extends SizeCalculator {
    public final LayoutInfo layoutInfo;

    public CollapsibleSheetHeight(LayoutInfo layoutInfo) {
        super(layoutInfo, null);
        this.layoutInfo = layoutInfo;
    }

    @Override
    public float getSheetHeight() {
        return layoutInfo.offset + layoutInfo.height;
    }
}
