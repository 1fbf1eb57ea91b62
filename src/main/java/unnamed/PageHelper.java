/*
 * Holds the shown page index; goTo only records it, with no range check.
 */
package unnamed;

/**
 * Keeps which page of a paged list is shown.
 */
public class PageHelper {
    public int pageIndex;

    /** Moves the list to the page at the 0-based index. */
    public void goTo(int index) {
        pageIndex = index;
    }
}
