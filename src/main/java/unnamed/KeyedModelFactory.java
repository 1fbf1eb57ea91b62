/*
 * Model factory that builds models by reflection.
 */
package unnamed;

/**
 * Makes a model through its public constructor that takes the store key.
 */
public class KeyedModelFactory extends ModelFactory {
    public StoredModel create(String key, Class modelClass) {
        try {
            // getConstructor finds only a public constructor taking one String. A missing one, or
            // one that throws, ends in the RuntimeException below.
            return (StoredModel) modelClass.getConstructor(String.class).newInstance(key);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
