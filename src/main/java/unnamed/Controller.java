/*
 * Holds a fixed reference to the BaseScene it controls.
 */
package unnamed;

import com.hippo.ehviewer.ui.scene.BaseScene;

/**
 * Controls a scene.
 */
public class Controller {

    public final BaseScene scene;

    public Controller(BaseScene scene) {
        this.scene = scene;
    }
}
