/*
 * Acts either as a bounded LIFO pool over an Object array or as a forward cursor over a List,
 * depending on the constructor. size is the stack height in one mode and the next read index in
 * the other. push and pop cast items to Object[], and hasNext and next cast it to List, so each
 * pair works only with its matching constructor.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public class ObjectStack {
    // An Object[] pool, or a List walked by next()
    public final Object items;
    public int size;

    public ObjectStack(int max) {
        if (max <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        items = new Object[max];
    }

    public ObjectStack(List list) {
        items = list;
    }

    public Object pop() {
        if (size > 0) {
            final int lastPosition = size - 1;
            Object instance = ((Object[]) items)[lastPosition];
            ((Object[]) items)[lastPosition] = null;
            size = lastPosition;
            return instance;
        } else {
            return null;
        }
    }

    /**
     * When the pool is full, returns false and drops the instance instead of growing.
     */
    public boolean push(Object instance) {
        if (size < ((Object[]) items).length) {
            ((Object[]) items)[size] = instance;
            size++;
            return true;
        }
        return false;
    }

    public boolean hasNext() {
        return size < ((List) items).size();
    }

    public ListElement next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return ( ListElement) ((List) items).get(size++);
    }
}
