package unnamed;

/**
 * A request for a page.
 */
public interface PageRequest {
}
