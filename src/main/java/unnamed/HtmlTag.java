/*
 * Holds a tag's name and the flags that decide layout and output; instances come from subclasses
 * through Tag.of.
 */
package unnamed;

/**
 * What a tag name means for layout and output. {@link Tag} is the same class under its other
 * name; tags are made through {@link Tag#of}.
 */
public abstract class HtmlTag {
    public final String name;
    public final String normalName;
    /** A block element starts on a new line of text. */
    public boolean isBlock;
    /** Pretty print puts the element's children on lines of their own. */
    public boolean formatAsBlock = true;
    /** Written as an empty tag when it has no children. */
    public boolean selfClosing;
    /** A void element: it never has children. */
    public boolean isEmptyElement;
    /** Text inside keeps its whitespace. */
    public boolean preserveWhitespace;

    HtmlTag(String tagName) {
        this.name = tagName;
        // Lower-cased with Locale.ROOT, so the result does not depend on the device locale: DIV
        // and Div both give div.
        this.normalName = tagName.toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String toString() {
        return name;
    }
}
