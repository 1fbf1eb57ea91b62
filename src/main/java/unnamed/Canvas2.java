package unnamed;

/**
 * The GL canvas that views draw on; the root sizes it to its surface.
 */
public interface Canvas2 {

    void setSize(int width, int height);
}
