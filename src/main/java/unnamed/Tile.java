package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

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
    public final int border = 1;
    public boolean opaque;
    public boolean uploaded;
    public Bitmap bitmap;

    public Tile(Tile next) {
        this.next = next;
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
    public void upload(Canvas2 canvas) {
        if (uploaded || source == null || !source.image.isCompleted()) {
            return;
        }
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(source.image.getBitmap(), border - offsetX, border - offsetY,
                null);
        uploaded = true;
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
    public void draw(Canvas2 canvas, RectF src, RectF dst) {
        canvas.drawTexture(this, src, dst);
    }
}
