/*
 * Reports a total size equal to the layout's header size plus its footer size.
 */
package unnamed;

public class TotalSizeCalculator extends SizeCalculator {
    public final LayoutInfo layoutInfo;

    public TotalSizeCalculator(LayoutInfo layoutInfo) {
        super(layoutInfo, null);
        this.layoutInfo = layoutInfo;
    }

    @Override
    public float getTotalSize() {
        // For example, a header of 12 and a footer of 8 give 20.
        return this.layoutInfo.headerSize + this.layoutInfo.footerSize;
    }
}
