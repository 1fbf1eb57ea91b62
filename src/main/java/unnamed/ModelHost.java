/*
 * Plain holder pairing a ModelStore with its ModelFactory; both are fixed at construction and
 * returned unchanged by the getters.
 */
package unnamed;

/**
 * Owns a model store and the factory that fills it.
 */
public class ModelHost implements ModelStoreOwner {
    public final ModelStore store;
    public final ModelFactory factory;

    public ModelHost(ModelStore store, ModelFactory factory) {
        this.store = store;
        this.factory = factory;
    }

    public ModelStore getModelStore() {
        return store;
    }

    public ModelFactory getModelFactory() {
        return factory;
    }
}
