package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's settings under another name (every settings member is Settings'), tree walks and
 * stream copies.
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

    /** Copies the rest of the input to the output. */
    public static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = is.read(buffer)) != -1; ) {
            os.write(buffer, 0, n);
        }
    }
}
