/*
 * Holds the group key it was created with; the key never changes.
 */
package unnamed;

/**
 * An item filed under a group key.
 */
public class KeyedItem {
    public final String key;

    public KeyedItem(String key) {
        this.key = key;
    }
}
