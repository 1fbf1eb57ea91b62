/*
 * Value holder whose equality and hash code depend only on its list, treating two null lists as
 * equal.
 */
package unnamed;

import java.util.List;

public class ListWrapper {
    public List items;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Uses an exact class comparison, so a subclass instance never equals a ListWrapper.
        if (o == null || ListWrapper.class != o.getClass())
            return false;

        ListWrapper that = (ListWrapper) o;

        return this.items != null ? this.items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0.
        return items != null
                ? items.hashCode()
                : 0;
    }
}
