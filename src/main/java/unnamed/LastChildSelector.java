/*
 * CSS ":last-child" selector: matches an element that is the last element child of its parent.
 * Children of the document itself never match.
 */
package unnamed;

public final class LastChildSelector extends Selector {
    @Override
    public boolean matches(HtmlElement root, HtmlElement element) {
        HtmlElement parent = (HtmlElement) element.parent;
        // An element with no parent never matches.
        return parent != null && !(parent instanceof HtmlDocument) && element.elementSiblingIndex() == parent.elements().size() - 1;
    }

    @Override
    public String toString() {
        return ":last-child";
    }
}
