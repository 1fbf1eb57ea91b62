/*
 * Static tree helpers. outputSettings climbs to the node's root and returns that document's
 * settings, or a fresh default object for a node with no document root.
 */
package unnamed;

/**
 * Tree helpers.
 */
public final class NodeUtil {
    private NodeUtil() {
    }

    /** The output settings of the node's document, or default settings for a node outside one. */
    public static HtmlOutputSettings outputSettings(Node node) {
        Node root = node.root();
        return root instanceof HtmlDocument ? ((HtmlDocument) root).outputSettings : new HtmlOutputSettings();
    }
}
