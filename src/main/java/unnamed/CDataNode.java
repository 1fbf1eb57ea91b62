/*
 * A text node written raw inside a CDATA section: the head writes the opening marker and the text,
 * and the tail writes the closing marker.
 */
package unnamed;

import java.io.IOException;

/**
 * Text from a CDATA section: kept as it is and written back inside a CDATA section.
 */
public class CDataNode extends HtmlTextNode {
    public CDataNode(String text) {
        super(text);
    }

    @Override
    public String tagName() {
        return "#cdata";
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, HtmlOutputSettings out) throws IOException {
        // The text is not escaped, so "a<b" comes out as <![CDATA[a<b]]> once the tail has run.
        accum.append("<![CDATA[").append(getWholeText());
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, HtmlOutputSettings out) throws IOException {
        accum.append("]]>");
    }
}
