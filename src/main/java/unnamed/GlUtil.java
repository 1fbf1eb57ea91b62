package unnamed;

import android.opengl.GLES20;

/**
 * OpenGL ES 2 helpers.
 */
public class GlUtil {

    /**
     * Throws if the last GL call left an error.
     */
    public static void checkGlError() {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException("GL error 0x" + Integer.toHexString(error));
        }
    }
}
