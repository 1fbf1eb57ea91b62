package unnamed;

/**
 * Gathers the normalised text of a subtree. (Until group H brings UserIdContext into the build:
 * its kind 26 plays this part, and this class then becomes that.)
 */
public class WholeTextVisitor implements HtmlNodeVisitor {
    private final StringBuilder accum;

    public WholeTextVisitor(HtmlElement element, StringBuilder accum) {
        this.accum = accum;
    }

    @Override
    public void appendText(HtmlNode node, int depth) {
        if (node instanceof HtmlTextNode) {
            HtmlElement.appendNormalisedText(accum, (HtmlTextNode) node);
        } else if (node instanceof HtmlElement && accum.length() > 0) {
            HtmlTag tag = ((HtmlElement) node).tag;
            if ((tag.isBlock || tag.tagName.equals("br")) && !HtmlTextNode.lastCharIsWhitespace(accum)) {
                accum.append(' ');
            }
        }
    }

    @Override
    public void appendNodeContent(HtmlNode node, int depth) {
        if (node instanceof HtmlElement && ((HtmlElement) node).tag.isBlock) {
            HtmlNode next = node.nextSibling();
            if (next instanceof HtmlTextNode && !HtmlTextNode.lastCharIsWhitespace(accum)) {
                accum.append(' ');
            }
        }
    }
}
