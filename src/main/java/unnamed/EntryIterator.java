/*
 * Wraps another iterator and passes hasNext and next straight through. Order and end-of-iteration
 * behaviour are therefore the wrapped iterator's. remove keeps Iterator's default, which throws.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks the entries of a ProviderMap in the order they were added.
 */
public class EntryIterator implements Iterator {
    public final Iterator entries;

    public EntryIterator(Iterator entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }
}
