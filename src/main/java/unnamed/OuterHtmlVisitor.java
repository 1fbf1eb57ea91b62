package unnamed;

import java.io.IOException;

/**
 * Writes the markup of each node visited. (Until group H brings UserIdContext into the build:
 * its kind 27 plays this part, and this class then becomes that.)
 */
public class OuterHtmlVisitor implements HtmlNodeVisitor {
    private final Appendable out;
    private final HtmlOutputSettings settings;

    public OuterHtmlVisitor(Appendable out, HtmlOutputSettings settings) {
        this.out = out;
        this.settings = settings;
        settings.prepareEncoder();
    }

    @Override
    public void appendText(HtmlNode node, int depth) {
        try {
            node.outerHtmlHead(out, depth, settings);
        } catch (IOException e) {
            throw new HtmlSerializationException(e);
        }
    }

    @Override
    public void appendNodeContent(HtmlNode node, int depth) {
        if (!node.nodeName().equals("#text")) {
            try {
                node.outerHtmlTail(out, depth, settings);
            } catch (IOException e) {
                throw new HtmlSerializationException(e);
            }
        }
    }
}
