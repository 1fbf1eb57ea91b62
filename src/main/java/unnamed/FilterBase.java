package unnamed;

/**
 * The request a PageRequestFactory builds for a page.
 */
public abstract class FilterBase {
}
