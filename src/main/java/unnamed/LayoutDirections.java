package unnamed;

/**
 * The view helpers of ViewRegistry under another name.
 */
public class LayoutDirections extends ViewRegistry {
}
