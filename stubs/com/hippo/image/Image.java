// Stands in for the maker's image library (com.hippo.image.Image): decodes real image bytes with
// android.graphics.BitmapFactory. GIF frame counts and delays are read from the GIF blocks; every
// frame shows the first frame's pixels.
package com.hippo.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A decoded image. The header is read at once; the pixels are decoded by {@link #complete()}.
 */
public class Image {

    private final byte[] data;
    private final int width;
    private final int height;
    private final int[] delays;
    private int frame;
    private Bitmap bitmap;
    private boolean recycled;

    private Image(byte[] data, int width, int height, int[] delays) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.delays = delays;
    }

    /**
     * Reads the whole stream and its header; null if the bytes are no image.
     */
    public static Image decode(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = is.read(buffer)) != -1; ) {
            bos.write(buffer, 0, n);
        }
        byte[] data = bos.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new Image(data, options.outWidth, options.outHeight, gifDelays(data));
    }

    /** Frame delays in ms of a GIF, one per image block; a single 0 for other formats. */
    private static int[] gifDelays(byte[] d) {
        if (d.length < 13 || d[0] != 'G' || d[1] != 'I' || d[2] != 'F') {
            return new int[] {0};
        }
        List<Integer> delays = new ArrayList<>();
        int delay = 0;
        int p = 13 + ((d[10] & 0x80) != 0 ? 3 << ((d[10] & 7) + 1) : 0);
        while (p < d.length && d[p] != 0x3B) {
            if (d[p] == 0x21) {
                if ((d[p + 1] & 0xFF) == 0xF9) {
                    delay = ((d[p + 4] & 0xFF) | (d[p + 5] & 0xFF) << 8) * 10;
                }
                p = skipBlocks(d, p + 2);
            } else if (d[p] == 0x2C) {
                int packed = d[p + 9];
                p += 10 + ((packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0);
                p = skipBlocks(d, p + 1);
                delays.add(delay);
            } else {
                break;
            }
        }
        int[] result = new int[Math.max(1, delays.size())];
        for (int i = 0; i < delays.size(); i++) {
            result[i] = delays.get(i);
        }
        return result;
    }

    private static int skipBlocks(byte[] d, int p) {
        while (p < d.length && d[p] != 0) {
            p += (d[p] & 0xFF) + 1;
        }
        return p + 1;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Decodes the pixels if not done yet.
     *
     * @return true once the pixels are there
     */
    public boolean complete() {
        if (bitmap == null && !recycled) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return bitmap != null;
    }

    public boolean isCompleted() {
        return bitmap != null;
    }

    /** The decoded pixels, or null before {@link #complete()}. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isOpaque() {
        return bitmap != null && !bitmap.hasAlpha();
    }

    public int getFrameCount() {
        return delays.length;
    }

    /** Moves to the next frame, back to the first after the last. */
    public void advance() {
        frame = (frame + 1) % delays.length;
    }

    /** The current frame's delay in ms. */
    public int getDelay() {
        return delays[frame];
    }

    public void recycle() {
        recycled = true;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public boolean isRecycled() {
        return recycled;
    }
}
