/*
 * Records the scene class by passing it to FragmentRecord.
 */
package unnamed;

/**
 * A record of a scene to open.
 */
public class SceneRecord extends FragmentRecord {

    public SceneRecord(Class clazz) {
        super(clazz);
    }
}
