/*
 * Works as a selector that only matches PlainTextNode elements. Checking any other element has a
 * side effect: each of its direct text children is moved into a new PlainTextNode. That node
 * copies the element's tag name, base URI and attributes and takes the child's place. The method
 * then returns false, so later passes match the generated wrappers instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TextMatchTransform extends Selector {
    @Override
    public boolean matches(HtmlElement root, HtmlElement element) {
        if (element instanceof PlainTextNode) {
            return true;
        }

        // Collected first so the replacement loop does not walk the child list it is editing.
        List<TextNodeBase> textNodes = new ArrayList<>();
        for (Node child : element.childNodes) {
            if (child instanceof TextNodeBase) {
                textNodes.add((TextNodeBase) child);
            }
        }

        // Put every direct text child into a new pseudo text element that takes its place
        for (TextNodeBase node : Collections.unmodifiableList(textNodes)) {
            PlainTextNode text = new PlainTextNode(Tag.of(element.tag.name), element.baseUri(), element.attributes());

            Checks.checkNotNull(node.parent);

            Node parent = node.parent;
            Checks.checkState(node.parent == parent);
            if (text.parent != null)
                text.parent.removeChild(text);

            // The wrapper takes the text node's exact slot and index. The node is then detached
            // and appended inside the wrapper.
            int index = node.siblingIndex;
            parent.ensureChildNodes().set(index, text);

            text.parent = parent;
            text.siblingIndex = index;
            node.parent = null;

            text.appendChild(node);
        }

        return false;
    }

    @Override
    public String toString() {
        return ":matchText";
    }
}
