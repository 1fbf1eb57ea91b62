package unnamed;

/**
 * The entry a page request belongs to.
 */
public interface PageEntry {
}
