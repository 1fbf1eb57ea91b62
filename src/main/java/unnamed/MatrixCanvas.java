/*
 * Keeps the canvas transform as a stack of column-major 4x4 matrices in one float array, with top
 * as the offset of the current one. save copies the current matrix into the next slot, and restore
 * steps back a slot. translate, scale and multiplyMatrix change only the top matrix, and map
 * projects rect corners through it. drawOval stretches a cached 64x64 oval tile over the oval's
 * bounding rect through drawTexture.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.Matrix;

import java.util.Arrays;

/**
 * The transform of a GL canvas, a stack of 4x4 matrices kept here: textures are drawn over the
 * rect that their destination maps to, and an oval is drawn as a texture of one.
 */
public abstract class MatrixCanvas implements GLCanvas {
    /**
     * Starts with room for four matrices; save doubles the array whenever the next slot would not
     * fit.
     */
    private float[] stack = new float[16 * 4];
    private int top;
    private final float[] product = new float[16];
    private Tile oval;
    private int ovalColor;

    public MatrixCanvas() {
        Matrix.setIdentityM(stack, 0);
    }

    @Override
    public void save(int flags) {
        // Example: with 64 floats and top 48, 48 + 32 = 80 > 64, so the array grows to 128 before
        // the copy to offset 64.
        if (top + 32 > stack.length) {
            stack = Arrays.copyOf(stack, stack.length * 2);
        }
        System.arraycopy(stack, top, stack, top + 16, 16);
        top += 16;
    }

    @Override
    public void restore() {
        top -= 16;
    }

    @Override
    public void translate(float x, float y) {
        Matrix.translateM(stack, top, x, y, 0);
    }

    @Override
    public void scale(float sx, float sy, float sz) {
        Matrix.scaleM(stack, top, sx, sy, sz);
    }

    @Override
    public void multiplyMatrix(float[] m, int offset) {
        // product is a scratch buffer because multiplyMM's result must not overlap its inputs; the
        // result is then copied back over the top matrix.
        Matrix.multiplyMM(product, 0, stack, top, m, offset);
        System.arraycopy(product, 0, stack, top, 16);
    }

    /** The rect that holds r's corners under the transform. */
    public RectF map(RectF r) {
        float[] m = stack;
        int o = top;
        RectF out = null;
        // Corner i is left-top, right-top, left-bottom, right-bottom for 0 to 3, and the union of
        // all four still bounds the rect under rotation.
        for (int i = 0; i < 4; i++) {
            float x = i % 2 == 0 ? r.left : r.right;
            float y = i < 2 ? r.top : r.bottom;
            // Only the 2D terms are used: m[o], m[o+4], m[o+12] give x' and m[o+1], m[o+5],
            // m[o+13] give y'; z and perspective are ignored.
            float mx = m[o] * x + m[o + 4] * y + m[o + 12];
            float my = m[o + 1] * x + m[o + 5] * y + m[o + 13];
            if (out == null) {
                out = new RectF(mx, my, mx, my);
            } else {
                out.union(mx, my);
            }
        }
        return out;
    }

    @Override
    public void drawOval(float cx, float cy, float rx, float ry, Paint paint) {
        // The tile is rebuilt only when the paint's color differs from the cached one; any other
        // paint change keeps the old tile.
        if (oval == null || ovalColor != paint.getColor()) {
            ovalColor = paint.getColor();
            oval = Tile.drawn(64, 64, c -> c.drawOval(0, 0, 64, 64, paint));
        }
        // The same square tile is stretched over the bounding rect, so rx and ry may differ.
        drawTexture(oval, oval.contentRect(), new RectF(cx - rx, cy - ry, cx + rx, cy + ry));
    }
}
