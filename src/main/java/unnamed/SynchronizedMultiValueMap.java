/*
 * Wraps a Map so each operation on it runs while holding this wrapper's monitor, letting threads
 * share the inner map through the wrapper. Values are meant to be collections: put casts each
 * value to Collection before storing it.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class SynchronizedMultiValueMap implements Map {
    public Map map;
    
    public SynchronizedMultiValueMap(Map map, boolean flag) {
        this.map = map;
    }
    
    @Override
    public synchronized void clear() {
        this.map.clear();
    }
    
    @Override
    public synchronized boolean containsKey(Object key) {
        return this.map.containsKey(key);
    }
    
    @Override
    public synchronized boolean containsValue(Object value) {
        return this.map.containsValue(value);
    }
    
    @Override
    public synchronized Set entrySet() {
        return this.map.entrySet();
    }
    
    @Override
    public synchronized boolean equals(Object other) {
        return this.map.equals(other);
    }
    
    @Override
    public Object get(Object key) {
        synchronized (this) {
            return this.map.get(key);
        } 
    }
    
    @Override
    public synchronized int hashCode() {
        return this.map.hashCode();
    }
    
    @Override
    public synchronized boolean isEmpty() {
        return this.map.isEmpty();
    }
    
    @Override
    public synchronized Set keySet() {
        return this.map.keySet();
    }
    
    @Override
    public Object put(Object key, Object value) {
        // The cast runs before locking, so a value that is not a Collection throws
        // ClassCastException and leaves the map unchanged.
        Collection collection = (Collection)value;
        synchronized (this) {
            return this.map.put(key, collection);
        } 
    }
    
    @Override
    public synchronized void putAll(Map other) {
        this.map.putAll(other);
    }
    
    @Override
    public Object remove(Object key) {
        synchronized (this) {
            return this.map.remove(key);
        } 
    }
    
    @Override
    public synchronized int size() {
        return this.map.size();
    }
    
    @Override
    public synchronized Collection values() {
        return this.map.values();
    }
}
