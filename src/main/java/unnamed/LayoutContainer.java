/*
 * Anything that can be asked to redo the layout of its children.
 */
package unnamed;

/**
 * A container that lays out its children again when asked, as when one of them leaves.
 */
public interface LayoutContainer {
    void requestLayout();
}
