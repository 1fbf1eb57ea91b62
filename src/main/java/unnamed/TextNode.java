/*
 * Adds nothing to TextNodeBase; its package-private constructor passes the text on unchanged.
 */
package unnamed;

/**
 * The other name of {@link TextNodeBase}.
 */
public abstract class TextNode extends TextNodeBase {
    TextNode(String text) {
        super(text);
    }
}
