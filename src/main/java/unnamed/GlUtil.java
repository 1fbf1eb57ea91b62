/*
 * Draws tiles with OpenGL ES 2. setSize stores the surface size and sets the viewport; drawTexture
 * maps the destination through the inherited transform, lets the tile upload or bind its texture,
 * builds the shader program on first use, fills one interleaved quad and draws it as a triangle
 * strip. The vertex shader puts y 0 at the top, so rectangles are given in top-down pixels, and
 * checkGlError turns any error left by a draw into an exception.
 */
package unnamed;

import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * OpenGL ES 2 helpers, and the canvas for GL ES 2: textures are drawn as quads by a small
 * program.
 */
public class GlUtil extends MatrixCanvas {

    /**
     * Maps pixels to clip space: on a 1000-pixel-wide surface x 250 gives 250/1000*2-1 = -0.5, and
     * y 0 gives 1, the top edge.
     */
    private static final String VERTEX = "attribute vec2 p;attribute vec2 c;uniform vec2 s;"
            + "varying vec2 v;void main(){v=c;gl_Position=vec4(p.x/s.x*2.0-1.0,1.0-p.y/s.y*2.0,0.0,1.0);}";
    private static final String FRAGMENT = "precision mediump float;varying vec2 v;uniform sampler2D t;"
            + "void main(){gl_FragColor=texture2D(t,v);}";

    /**
     * program stays 0 until the first draw whose texture is ready builds it; width and height feed
     * the shader's s uniform.
     */
    private int width, height, program;
    private final int[] ids = new int[1];
    /**
     * Four vertices of four floats each (x, y, u, v), 64 bytes, direct and in native order as GL
     * needs for client-side arrays.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(16 * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void drawTexture(Tile t, RectF src, RectF dst) {
        dst = map(dst);
        if (!t.prepareTexture(this, () -> {
            GLES20.glGenTextures(1, ids, 0);
            return ids[0];
        }, id -> GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id))) {
            return;
        }
        // Built lazily, on the thread that makes the first draw, and reused afterwards.
        if (program == 0) {
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
            GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
            GLES20.glLinkProgram(program);
        }
        GLES20.glUseProgram(program);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "s"), width, height);
        // Texture coordinates are src divided by the tile's size: src.right 128 on a 256-wide tile
        // gives u 0.5.
        float tw = t.getWidth(), th = t.getHeight();
        quad.clear();
        // The order top-left, top-right, bottom-left, bottom-right forms the strip's two
        // triangles.
        quad.put(new float[] {dst.left, dst.top, src.left / tw, src.top / th,
                dst.right, dst.top, src.right / tw, src.top / th,
                dst.left, dst.bottom, src.left / tw, src.bottom / th,
                dst.right, dst.bottom, src.right / tw, src.bottom / th});
        for (int i = 0; i < 2; i++) {
            int location = GLES20.glGetAttribLocation(program, i == 0 ? "p" : "c");
            // Offset 0 starts the x, y pair and offset 2 the u, v pair; the 16-byte stride steps
            // to the next vertex, and the buffer's position at the call sets where the attribute
            // starts.
            quad.position(i * 2);
            GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(location);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Throws on any error left by the calls above.
        checkGlError();
    }

    @Override
    public void drawTextureRegion(Tile t, int x, int y, int w, int h) {
        drawTexture(t, t.contentRect(), new RectF(x, y, x + w, y + h));
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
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
