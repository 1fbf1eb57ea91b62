/*
 * Implements :first-child: an element matches only when it has a parent that is not the document
 * and its element-sibling index is 0.
 */
package unnamed;

public final class FirstChildSelector extends Selector {
    @Override // unnamed.Selector
    public boolean matches(HtmlElement root, HtmlElement element) {
        if (element.parent == null || (element.parent instanceof HtmlDocument) || element.elementSiblingIndex() != 0) {
            return false;
        }
        return true;
    }

    public String toString() {
        return ":first-child";
    }
}
