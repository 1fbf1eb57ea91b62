package unnamed;

import android.graphics.Rect;

import com.hippo.image.Image;

/**
 * Reference-counted holder of an {@link Image}; the image is recycled once
 * the last reference is released.
 */
public class ImageHolder {
    public final Rect bounds;

    public final Image image;

    /**
     * Guarded by this; starts at 0.
     */
    public int refCount;

    public ImageHolder(Image image) {
        this.image = image;
        bounds = new Rect(0, 0, image.getWidth(), image.getHeight());
    }

    /**
     * @return true if this holder no longer has an image available.
     */
    public boolean isRecycled() {
        return image.isRecycled();
    }

    /**
     * Adds a reference unless the image is already recycled.
     *
     * @return True if a reference was added.
     */
    public synchronized boolean acquire() {
        // False means the caller must not use the image or call release.
        if (image.isRecycled()) return false;

        refCount++;
        return true;
    }

    /**
     * Drops a reference. Once no reference is left, the image is recycled.
     */
    public synchronized void release() {
        refCount--;
        // Using <= 0 together with the recycled check makes extra releases harmless. The count may
        // go below zero.
        if (refCount <= 0 && !image.isRecycled()) {
            image.recycle();
        }
    }

    public boolean complete() {
        // Locks on the image, not on this holder.
        synchronized (image) {
            return image.complete();
        }
    }

    /**
     * Returns {@code true} if the image is completed.
     */
    public boolean isDone() {
        return image.isCompleted();
    }
}
