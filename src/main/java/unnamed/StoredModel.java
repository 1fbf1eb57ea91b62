/*
 * Records in cleared whether onCleared has been called.
 */
package unnamed;

/**
 * A model kept in a ModelStore; told by onCleared when the store drops it.
 */
public class StoredModel {
    public boolean cleared;

    public void onCleared() {
        cleared = true;
    }
}
