/*
 * Holds one bordered part of a tiled image as a bitmap and hands it to GL. upload copies the part
 * out of the decoded image, prepareTexture puts that bitmap into a GL texture, and draw asks the
 * canvas to draw the tile. The bitmap is the content plus a one-pixel border on every side, so
 * content starts at (1, 1). drawn builds a ready tile from a painting callback, without any image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

/**
 * One texture tile of a {@link TiledImageDrawable}: a part of the image at (offsetX, offsetY) with
 * a one-pixel border. Uploading copies its pixels from the decoded image (plain stand-in for the
 * GL texture upload). Free tiles are chained through next.
 */
public class Tile implements Texture {
    public Tile next;
    public ImageHolder source;
    public int type;
    public int offsetX, offsetY;
    public int contentWidth, contentHeight;
    /**
     * Each dimension grows by twice this, so 40 content pixels give a 42-pixel tile.
     */
    public final int border = 1;
    public boolean opaque;
    public boolean uploaded;
    public Bitmap bitmap;
    /** The GL texture holding the pixels, and the bitmap last put in it. */
    public int textureId;
    public Bitmap textureBitmap;

    public Tile(Tile next) {
        this.next = next;
    }

    /** A tile of w x h pixels painted by draw, its origin inside the border. */
    public static Tile drawn(int w, int h, Consumer<Canvas> draw) {
        Tile t = new Tile(null);
        // The bitmap is w + 2 by h + 2 to match getWidth and getHeight. The translate puts the
        // callback's (0, 0) just inside the border, and uploaded = true keeps upload from ever
        // replacing the painted pixels.
        t.setup(0, w, h);
        t.bitmap = Bitmap.createBitmap(w + 2, h + 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(t.bitmap);
        canvas.translate(1, 1);
        draw.accept(canvas);
        t.uploaded = true;
        return t;
    }

    /** Type 0 is a small tile, 1 a large one; w and h the part of the image it holds. */
    public void setup(int type, int w, int h) {
        this.type = type;
        contentWidth = w;
        contentHeight = h;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    /** Copies the tile's part of the image once the image is decoded. */
    public void upload(GLCanvas canvas) {
        // Without a source or a decoded image, upload returns and leaves uploaded false, so a
        // later call tries again; until then bitmap stays null and prepareTexture returns false.
        if (uploaded || source == null || !source.image.isCompleted()) {
            return;
        }
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the whole image at (1 - offsetX, 1 - offsetY) puts image pixel (offsetX,
        // offsetY) at tile pixel (1, 1); for example, offsetX 256 places the image's left edge at
        // -255. The border pixels receive the neighbouring image pixels, and stay transparent past
        // the image's edge.
        new Canvas(bitmap).drawBitmap(source.image.getBitmap(), border - offsetX, border - offsetY,
                null);
        uploaded = true;
    }

    /** The tile's content within its border, in tile coordinates. */
    public RectF contentRect() {
        return new RectF(border, border, border + contentWidth, border + contentHeight);
    }

    /**
     * Uploads the tile if needed and puts its pixels into its GL texture, made with gen when it
     * has none.
     *
     * @return false while the tile has no pixels
     */
    public boolean prepareTexture(GLCanvas canvas, IntSupplier gen, IntConsumer bind) {
        if (!uploaded) {
            upload(canvas);
        }
        if (bitmap == null) {
            return false;
        }
        // A textureId of 0 means no texture yet, so gen runs once per tile.
        if (textureId == 0) {
            textureId = gen.getAsInt();
        }
        bind.accept(textureId);
        // The texture is bound first so that texImage2D fills this tile's texture, and pixels are
        // sent again only when the bitmap differs from the one last sent.
        if (textureBitmap != bitmap) {
            GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bitmap, 0);
            textureBitmap = bitmap;
        }
        return true;
    }

    @Override
    public int getWidth() {
        return contentWidth + 2 * border;
    }

    @Override
    public int getHeight() {
        return contentHeight + 2 * border;
    }

    @Override
    public void draw(GLCanvas canvas, RectF src, RectF dst) {
        canvas.drawTexture(this, src, dst);
    }
}
