/*
 * As a linked map, iteration and entryIterator follow registration order; putting an existing key
 * again keeps its place.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * State providers by key, in the order they were registered.
 */
public class ProviderMap extends LinkedHashMap<String, StateProvider> {
    public EntryIterator entryIterator() {
        return new EntryIterator(entrySet().iterator());
    }
}
