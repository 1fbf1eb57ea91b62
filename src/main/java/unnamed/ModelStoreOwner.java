package unnamed;

/**
 * Something that owns a model store.
 */
public interface ModelStoreOwner {
}
