/*
 * Base of every tree node: each node knows its parent and its index in the parent's child list,
 * and leaf behaviour is the default that element classes override. Tree walks go through parent
 * links and sibling indexes, so removeChild renumbers the later siblings to keep siblingIndex
 * equal to the list position. cloneNode copies the tree breadth first with a queue, calling
 * shallowCopy for each node. Output is split into outerHtmlHead and outerHtmlTail so a walker can
 * write opening markup on the way in and closing markup on the way out, using indent for pretty
 * print.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A node of the HTML tree: its parent, its slot among the parent's children, and the tree walks
 * and output every node shares. {@link Node} is the same class under its other name.
 */
public abstract class HtmlNode implements Cloneable {
    /**
     * Raw, immutable list shared by every leaf; an add or set on it throws
     * UnsupportedOperationException.
     */
    public static final List EMPTY_NODES = Collections.emptyList();
    @Nullable
    public Node parent;
    /**
     * The node's position in its parent's child list. nextSibling reads index + 1 from it, so it
     * must match the list after every change.
     */
    public int siblingIndex;
    /** Attributes of a leaf node, created on first need. Elements keep their own map. */
    @Nullable
    AttributeMap leafAttributes;

    /** "#text", "#data", "#cdata", or the tag name of an element. */
    public abstract String tagName();

    public String nodeName() {
        return tagName();
    }

    @Nullable
    public Node parent() {
        return parent;
    }

    /**
     * Climbs parent links until it reaches a node with no parent; a detached node is its own root.
     */
    public Node root() {
        Node node = (Node) this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node;
    }

    @Nullable
    public Node nextSibling() {
        if (parent == null) {
            return null;
        }
        List siblings = parent.ensureChildNodes();
        int index = siblingIndex + 1;
        // For the last child the index equals the list size, so the bounds test returns null
        // instead of reading past the end.
        return siblings.size() > index ? (Node) siblings.get(index) : null;
    }

    /** The live child list. A leaf node has none and returns the shared empty list. */
    public List ensureChildNodes() {
        return EMPTY_NODES;
    }

    public int childNodeSize() {
        return 0;
    }

    public Node empty() {
        return (Node) this;
    }

    public void removeChild(Node out) {
        // out must be a child of this node, and the index it holds is taken as its list position.
        Checks.checkState(out.parent == this);
        List children = ensureChildNodes();
        int index = out.siblingIndex;
        children.remove(index);
        // Removing index 1 from [a, b, c] shifts c to index 1, and this loop rewrites its
        // siblingIndex from 2 to 1.
        for (int i = index; i < children.size(); i++) {
            ((Node) children.get(i)).siblingIndex = i;
        }
        out.parent = null;
    }

    public AttributeMap attributes() {
        // The map is created lazily, so hasAttributes stays false until attributes() is first
        // called, even if nothing is put in the map afterwards.
        if (leafAttributes == null) {
            leafAttributes = new AttributeMap();
        }
        return leafAttributes;
    }

    public boolean hasAttributes() {
        return leafAttributes != null;
    }

    /** The attribute's value, or an empty string when the node does not carry it. */
    public String attr(String key) {
        Checks.notNull(key);
        // hasAttributes is tested before attributes(), so reading a value never creates the map.
        return hasAttributes() ? attributes().get(key) : "";
    }

    /** A leaf node takes the base URI of its parent. */
    public String baseUri() {
        return parent != null ? parent.baseUri() : "";
    }

    @Override
    public Node clone() {
        return cloneNode();
    }

    /** Deep copy: this node and every descendant, the copy having no parent. */
    public Node cloneNode() {
        // The root copy has no parent, so shallowCopy sets its siblingIndex to 0.
        Node copy = shallowCopy(null);
        ArrayDeque<Node> pending = new ArrayDeque<>();
        pending.add(copy);
        while (!pending.isEmpty()) {
            Node current = pending.remove();
            List children = current.ensureChildNodes();
            // Each queued copy has its child entries replaced in place by shallow copies parented
            // to it. Those copies are queued in turn, so the tree is copied level by level without
            // recursion.
            for (int i = 0; i < current.childNodeSize(); i++) {
                Node childCopy = ((Node) children.get(i)).shallowCopy(current);
                children.set(i, childCopy);
                pending.add(childCopy);
            }
        }
        return copy;
    }

    /** Copies this node alone and hangs the copy under the given parent. */
    public Node shallowCopy(@Nullable Node parent) {
        Node copy;
        try {
            // Object.clone copies the fields one for one, so the attribute map reference would be
            // shared; the next lines replace it with the map's clone.
            copy = (Node) super.clone();
        } catch (CloneNotSupportedException e) {
            // HtmlNode implements Cloneable, so Object.clone does not throw here; the checked
            // exception is only rethrown unchecked.
            throw new IllegalStateException(e);
        }
        copy.parent = parent;
        // A copy that gets a parent keeps the original's index, because it takes the same slot in
        // the copied child list.
        copy.siblingIndex = parent == null ? 0 : siblingIndex;
        if (leafAttributes != null) {
            copy.leafAttributes = leafAttributes.clone();
        }
        return copy;
    }

    /** Writes the node's opening markup, or all of it for a leaf. */
    public abstract void outerHtmlHead(Appendable accum, int depth, HtmlOutputSettings out) throws IOException;

    /** Writes the node's closing markup. A leaf node has none, so by default nothing is written. */
    public void outerHtmlTail(Appendable accum, int depth, HtmlOutputSettings out) throws IOException {
        // A leaf closes nothing.
    }

    /** A new line, then depth times the indent amount of spaces. */
    public void indent(Appendable accum, int depth, HtmlOutputSettings out) throws IOException {
        accum.append('\n');
        // Depth 3 with indentAmount 1 writes a newline and three spaces; depth 0 writes only the
        // newline.
        for (int i = depth * out.indentAmount; i > 0; i--) {
            accum.append(' ');
        }
    }
}
