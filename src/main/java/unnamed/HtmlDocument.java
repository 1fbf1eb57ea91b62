/*
 * Creates the root element with the #root tag and the given base address, and holds output
 * settings for every node under it.
 */
package unnamed;

import javax.annotation.Nullable;

/**
 * The root of a parsed page. Its output settings are used by every node under it.
 */
public class HtmlDocument extends HtmlElement {
    public HtmlOutputSettings outputSettings = new HtmlOutputSettings();

    public HtmlDocument(@Nullable String baseUri) {
        super(Tag.of("#root"), baseUri, null);
    }
}
