/*
 * Text node type, built from the given text through TextNode's constructor.
 */
package unnamed;

/**
 * A text node of the tree; also a {@link TextNode} and a {@link TextNodeBase}.
 */
public class HtmlTextNode extends TextNode {
    public HtmlTextNode(String text) {
        super(text);
    }
}
