/*
 * Builds a readable message for a failed EGL call from the function name and the error code.
 */
package unnamed;

import android.opengl.GLUtils;

public final class EglErrorFormatter {

    /**
     * For example, ("eglMakeCurrent", 0x3006) gives "eglMakeCurrent failed: EGL_BAD_CONTEXT".
     */
    public static String format(String function, int error) {
        return function + " failed: " + GLUtils.getEGLErrorString(error);
    }
}
