/*
 * Builds models by reflection with the class's public no-argument constructor, wrapping any
 * reflective failure in a RuntimeException that names the class.
 */
package unnamed;

/**
 * Makes a model of the asked class through its public no-argument constructor.
 */
public class ModelFactory {
    public StoredModel create(Class modelClass) {
        try {
            // A class whose instances are not StoredModel fails here with ClassCastException.
            return (StoredModel) modelClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
