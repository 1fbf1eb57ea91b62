package unnamed;

public class CollapsibleSheetHeight extends SizeCalculator {
    public final LayoutInfo sheetBehavior;

    public CollapsibleSheetHeight(LayoutInfo layoutInfo) {
        super(layoutInfo, null);
        sheetBehavior = layoutInfo;
    }

    @Override
    public float getSheetHeight() {
        LayoutInfo sheetBehavior = this.sheetBehavior;
        // For example, offset 40 and height 300 give 340.
        return sheetBehavior.offset + sheetBehavior.height;
    }
}
