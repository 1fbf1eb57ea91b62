package unnamed;

/**
 * A node of a view tree.
 */
public class ViewBase {
}
