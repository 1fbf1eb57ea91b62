/*
 * Stores attributes as two parallel lists, keys and values, where index i of each belongs
 * together. put, get and indexOfKey find keys by linear search, and appendHtml writes attributes
 * in insertion order. clone copies both lists so the copy can change without affecting the
 * original.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

/**
 * An element's attributes in the order they were set. Keys starting with '/' are the tree's own
 * (such as the base URI) and are not written out.
 */
public class AttributeMap implements Cloneable {
    /**
     * Both lists always keep the same length, because every add or set touches both at the same
     * index.
     */
    private ArrayList<String> keys = new ArrayList<>(4);
    private ArrayList<String> values = new ArrayList<>(4);

    /** Sets the value, replacing any earlier value of the key. */
    public AttributeMap put(String key, String value) {
        Checks.notNull(key);
        // A repeated key overwrites its value in place and keeps its first position, so writing
        // order does not change.
        int index = indexOfKey(key);
        if (index != -1) {
            values.set(index, value);
        } else {
            keys.add(key);
            values.add(value);
        }
        return this;
    }

    /** The value of the key, or an empty string when it is not set. */
    public String get(String key) {
        int index = indexOfKey(key);
        // A missing key and a key stored with a null value give the same result here. indexOfKey
        // is the way to tell whether a key is present.
        if (index == -1) {
            return "";
        }
        String value = values.get(index);
        return value != null ? value : "";
    }

    public int indexOfKey(String key) {
        Checks.notNull(key);
        // Uses a linear search with equals, so lookup time grows with the attribute count and
        // matching is case-sensitive.
        return keys.indexOf(key);
    }

    /** Writes each attribute as {@code  key="value"}, escaping the value. */
    public void appendHtml(Appendable accum, HtmlOutputSettings out) throws IOException {
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (key.startsWith("/")) {
                continue;
            }
            // Example: key "title" with value "a" is written as title="a" with a leading space. A
            // skipped key writes nothing, not even the space.
            accum.append(' ').append(key).append("=\"");
            String value = values.get(i);
            // A null value is written as key="".
            out.escape(accum, value != null ? value : "", true);
            accum.append('"');
        }
    }

    @Override
    public AttributeMap clone() {
        AttributeMap copy;
        try {
            // super.clone copies only the field references, so the lists are replaced below. The
            // strings in them are immutable and can be shared.
            copy = (AttributeMap) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable because the class implements Cloneable. It is wrapped as unchecked so
            // clone needs no throws clause.
            throw new IllegalStateException(e);
        }
        copy.keys = new ArrayList<>(keys);
        copy.values = new ArrayList<>(values);
        return copy;
    }
}
