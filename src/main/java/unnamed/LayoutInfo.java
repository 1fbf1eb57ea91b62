package unnamed;

/**
 * Measured sizes of a sheet: its offset and height, and its header and footer sizes.
 */
public class LayoutInfo {
    public int offset;
    public int height;
    public int headerSize;
    public int footerSize;
}
