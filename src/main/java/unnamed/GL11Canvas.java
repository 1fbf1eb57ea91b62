package unnamed;

import javax.microedition.khronos.opengles.GL11;

/**
 * The canvas for GL ES 1.1: it draws through the GL it was made with.
 */
public class GL11Canvas implements Canvas2 {

    public final GL11 gl;

    public GL11Canvas(GL11 gl) {
        this.gl = gl;
    }

    @Override
    public void setSize(int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL11.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(0, width, 0, height, -1, 1);
    }
}
