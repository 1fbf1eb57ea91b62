/*
 * A node holding raw data text, which outerHtmlHead writes out as it is.
 */
package unnamed;

import java.io.IOException;

/**
 * Script or style content: data, not text, so it is written unescaped and left out of text().
 */
public class DataNode extends Node {
    public String data;

    public DataNode(String data) {
        // Null data throws IllegalArgumentException, while an empty string is allowed.
        Checks.notNull(data);
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String tagName() {
        return "#data";
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, HtmlOutputSettings out) throws IOException {
        // Appended without escaping, so "a<b" stays "a<b".
        accum.append(data);
    }
}
