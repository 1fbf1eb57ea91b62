package unnamed;

/**
 * An activity that shows scenes, one on top.
 */
public interface SceneHost {
    /**
     * The class of the scene on top, or null when none is shown.
     */
    Class<?> getTopSceneClass();
}
