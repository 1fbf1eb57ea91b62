/*
 * Reads a LayoutInfo's sizes. The total adds the header and footer to the sheet height, so 10 +
 * 200 + 20 gives 230.
 */
package unnamed;

/**
 * Sizes from a LayoutInfo: the sheet height and the total of header, sheet and footer.
 */
public class SizeCalculator {
    public final LayoutInfo info;

    /**
     * The second argument takes no value; callers pass null.
     */
    public SizeCalculator(LayoutInfo info, Void unused) {
        this.info = info;
    }

    public float getSheetHeight() {
        return info.height;
    }

    public float getTotalSize() {
        return info.headerSize + getSheetHeight() + info.footerSize;
    }
}
