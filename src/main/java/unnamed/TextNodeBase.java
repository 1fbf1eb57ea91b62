/*
 * Holds a node's raw text and writes it out as escaped HTML. How whitespace is handled depends on
 * the output settings, the parent element and the next sibling.
 */
package unnamed;

import java.io.IOException;

/**
 * A text node. {@link TextNode} and {@link HtmlTextNode} are the same class under its other
 * names; every text node is made as an {@link HtmlTextNode}.
 */
public abstract class TextNodeBase extends Node {
    public String text;

    TextNodeBase(String text) {
        Checks.notNull(text);
        this.text = text;
    }

    /** The text as it stands, whitespace and all. */
    public String getWholeText() {
        return text;
    }

    /**
     * True only when the builder is non-empty and ends in a plain space; tabs and newlines do not
     * count.
     */
    public static boolean lastCharIsWhitespace(StringBuilder sb) {
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }

    @Override
    public String tagName() {
        return "#text";
    }

    /**
     * Escapes the text. Under pretty print, outside whitespace-keeping elements, whitespace is
     * normalised; as the first child of a block-formatted parent the text starts on a new line.
     * Blank text in such a parent is dropped, except between a sibling and an inline element,
     * which stays on that sibling's line: there it is written as one space.
     */
    @Override
    public void outerHtmlHead(Appendable accum, int depth, HtmlOutputSettings out) throws IOException {
        String text = getWholeText();
        // Whitespace is rewritten only when pretty printing and the parent does not keep
        // whitespace; otherwise blockParent and first are false, and the raw text is escaped as it
        // stands.
        boolean normalise = out.prettyPrint && !HtmlElement.preserveWhitespace(parent);
        boolean blockParent = normalise && parent instanceof HtmlElement && ((HtmlElement) parent).tag.formatAsBlock;
        Node next = nextSibling();
        // siblingIndex > 0 means some sibling comes before this text, such as a space after any
        // sibling and before an inline element; blank text there is kept, not dropped.
        boolean beforeInline = siblingIndex > 0 && next instanceof HtmlElement && !((HtmlElement) next).tag.isBlock;
        if (blockParent && text.trim().isEmpty() && !beforeInline) {
            return;
        }
        if (normalise) {
            boolean first = blockParent && siblingIndex == 0;
            if (first) {
                indent(accum, depth, out);
            }
            StringBuilder sb = new StringBuilder(text.length());
            // first is passed on to appendNormalisedWhitespace; it is the same flag that chose the
            // indent above.
            StringUtil.appendNormalisedWhitespace(sb, text, first);
            text = sb.toString();
        }
        out.escape(accum, text, false);
    }
}
