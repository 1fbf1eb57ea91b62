/*
 * Matches when an element's tag normalName equals the trimmed, lower-cased name given; the root
 * argument plays no part.
 */
package unnamed;

import java.util.Locale;

/**
 * Selector matching elements by tag name, in any case.
 */
public final class TagSelector extends Selector {
    public final String tagName;

    public TagSelector(String tagName) {
        this.tagName = tagName.trim().toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean matches(HtmlElement root, HtmlElement element) {
        return element.tag.normalName.equals(tagName);
    }

    @Override
    public String toString() {
        return tagName;
    }
}
