package unnamed;

import android.opengl.GLES20;

/**
 * OpenGL ES 2 helpers, and the canvas for GL ES 2.
 */
public class GlUtil implements Canvas2 {

    @Override
    public void setSize(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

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
