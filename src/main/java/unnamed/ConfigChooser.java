package unnamed;

import android.opengl.GLSurfaceView;

/**
 * Picks the EGL config for a GL view.
 */
public interface ConfigChooser extends GLSurfaceView.EGLConfigChooser {
}
