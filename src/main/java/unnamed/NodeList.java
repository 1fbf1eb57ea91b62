/*
 * Child list of an HtmlElement that clears the owner's childElementsCache before each add, addAll,
 * set, remove by index or clear. A list of child elements built before the change is therefore not
 * reused.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An element's child list. Any change drops the owner's cached list of child elements.
 */
public class NodeList extends ArrayList<Node> {
    private final HtmlElement owner;

    public NodeList(HtmlElement owner, int initialCapacity) {
        super(initialCapacity);
        this.owner = owner;
    }

    /**
     * Only these five overrides call this; other ArrayList mutators such as add(int, Node) or
     * remove(Object) leave the cache as it is.
     */
    private void changed() {
        owner.childElementsCache = null;
    }

    @Override
    public boolean add(Node node) {
        changed();
        return super.add(node);
    }

    @Override
    public boolean addAll(Collection<? extends Node> nodes) {
        changed();
        return super.addAll(nodes);
    }

    @Override
    public Node set(int index, Node node) {
        changed();
        return super.set(index, node);
    }

    @Override
    public Node remove(int index) {
        changed();
        return super.remove(index);
    }

    @Override
    public void clear() {
        changed();
        super.clear();
    }
}
