/*
 * Draws tiles on GL ES 1.1 with the draw-texture extension. setSize stores the height and sets a
 * y-up orthographic projection over the viewport; drawTexture maps the destination through the
 * inherited transform, lets the tile upload or bind its texture through the two lambdas, then sets
 * a crop rectangle and draws. setSize must run before drawing, since the draw flips y with the
 * stored height.
 */
package unnamed;

import android.graphics.RectF;

import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * The canvas for GL ES 1.1: it draws through the GL it was made with.
 */
public class GL11Canvas extends MatrixCanvas {

    public final GL11 gl;
    private int height;
    /**
     * Scratch arrays reused on every draw: ids receives the generated texture name, crop holds the
     * source rectangle.
     */
    private final int[] ids = new int[1];
    private final int[] crop = new int[4];

    public GL11Canvas(GL11 gl) {
        this.gl = gl;
    }

    @Override
    public void setSize(int width, int height) {
        this.height = height;
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL11.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(0, width, 0, height, -1, 1);
    }

    /** Draws the texture's src part into dst with the draw-texture extension (y up). */
    @Override
    public void drawTexture(Tile t, RectF src, RectF dst) {
        dst = map(dst);
        gl.glEnable(GL11.GL_TEXTURE_2D);
        // The tile is handed a texture generator and a binder; nothing is drawn unless it returns
        // true.
        if (t.prepareTexture(this, () -> {
            gl.glGenTextures(1, ids, 0);
            return ids[0];
        }, id -> gl.glBindTexture(GL11.GL_TEXTURE_2D, id))) {
            crop[0] = (int) src.left;
            crop[1] = (int) src.bottom;
            crop[2] = (int) src.width();
            // Origin at src.bottom with a negative height reads the texture rows in reverse,
            // flipping the image to suit the y-up projection; dst is flipped the same way with
            // height minus dst.bottom.
            crop[3] = -(int) src.height();
            gl.glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
            ((GL11Ext) gl).glDrawTexfOES(dst.left, height - dst.bottom, 0f, dst.width(), dst.height());
        }
    }

    @Override
    public void drawTextureRegion(Tile t, int x, int y, int w, int h) {
        drawTexture(t, t.contentRect(), new RectF(x, y, x + w, y + h));
    }
}
