package unnamed;

/**
 * The app's settings under another name (every settings member is Settings'), and tree walks.
 */
public class GuidePrefs extends Settings {

    /**
     * Visits the subtree depth first: appendText when a node is entered, appendNodeContent when it
     * is left. The root's siblings are not visited.
     */
    public static void traverse(HtmlNodeVisitor visitor, Node root) {
        Node node = root;
        int depth = 0;
        while (node != null) {
            visitor.appendText(node, depth);
            if (node.childNodeSize() > 0) {
                node = (Node) node.ensureChildNodes().get(0);
                depth++;
                continue;
            }
            while (depth > 0 && node.nextSibling() == null) {
                visitor.appendNodeContent(node, depth);
                node = node.parent;
                depth--;
            }
            visitor.appendNodeContent(node, depth);
            if (node == root) {
                break;
            }
            node = node.nextSibling();
        }
    }
}
