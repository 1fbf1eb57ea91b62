package unnamed;

/**
 * The other name of {@link HtmlNode}: every node of the tree is both.
 */
public abstract class Node extends HtmlNode {
}
