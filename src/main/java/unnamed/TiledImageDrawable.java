/*
 * Splits an image into tiles drawn on a GL canvas. Tiles come from two static free lists,
 * uploadNextTile uploads one per call, and draw() paints each tile's share of the source rectangle
 * into the matching part of the destination. Animation is driven by DispatchTask runs on a shared
 * background executor. start() and recycleTiles() both claim isComputing under imageSource's
 * monitor, and whichever finds it taken leaves a flag instead, startRequested or pendingRelease.
 * recycleTiles() returns each tile to the pool of its type and releases the image at most once,
 * guarded by finished.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class TiledImageDrawable implements Texture, Animatable {
    /**
     * Guards both pool heads; pooled tiles are chained through next.
     */
    public static final Object POOL_LOCK = new Object();
    public static Tile tilePool, largeTilePool;
    public static final Executor ANIMATE_EXECUTOR = new TimedThreadPool(10000L, new LinkedList<>(),
            new NamedThreadFactory("ImageTexture$AnimateTask", Process.THREAD_PRIORITY_BACKGROUND));
    public static final BoundedPool TILE_DECODER = new BoundedPool(3);

    public final Tile[] tiles;
    public WeakReference callbackRef;
    /**
     * Index of the next tile to upload; advanced only while holding the tiles array's monitor.
     */
    public int nextTileIndex = 0;
    public final RectF clipRect = new RectF(), tmpDstRect = new RectF();
    /**
     * Read and written only under imageSource's monitor; marks that start() or recycleTiles() is
     * part-way through.
     */
    public boolean isComputing = false;
    public final int width, height;
    public final AtomicBoolean running = new AtomicBoolean(), startRequested = new AtomicBoolean(),
            invalidated = new AtomicBoolean(), pendingRelease = new AtomicBoolean(), finished = new AtomicBoolean();
    public final ImageHolder imageSource;
    public Runnable pendingTask = null;

    public TiledImageDrawable(ImageHolder img) {
        this.imageSource = img;
        this.width = img.bounds.width();
        this.height = img.bounds.height();
        final boolean opaque = img.image.isOpaque();

        // Blocks of up to 508 pixels; a block that is narrow in one direction is split into 254-pixel tiles.
        final ArrayList<Tile> tileList = new ArrayList<>();
        for (int x = 0; x < this.width; x += 508) {
            for (int y = 0; y < this.height; y += 508) {
                int w = Math.min(508, this.width - x);
                int h = Math.min(508, this.height - y);
                // E.g. a 600x300 image: block (0,0) is 508x300 and becomes one type 1 tile; block
                // (508,0) is 92x300, so it gives a 92x254 tile at (508,0) and a 92x46 tile at
                // (508,254).
                if (w <= 254) {
                    final Tile t = obtainTile();
                    t.offsetX = x;
                    t.offsetY = y;
                    t.source = img;
                    // Type 0 marks a tile from tilePool and type 1 one from largeTilePool;
                    // recycleTiles() returns each tile to the pool of its type.
                    t.setup(0, w, Math.min(254, h));
                    t.opaque = opaque;
                    tileList.add(t);

                    h -= 254;
                    if (h > 0) {
                        final Tile lowerTile = obtainTile();
                        lowerTile.offsetX = x;
                        lowerTile.offsetY = y + 254;
                        lowerTile.source = img;
                        lowerTile.setup(0, w, h);
                        lowerTile.opaque = opaque;
                        tileList.add(lowerTile);
                    }
                } else if (h <= 254) {
                    final Tile t = obtainTile();
                    t.offsetX = x;
                    t.offsetY = y;
                    t.source = img;
                    t.setup(0, Math.min(254, w), h);
                    t.opaque = opaque;
                    tileList.add(t);

                    w -= 254;
                    if (w > 0) {
                        final Tile rightTile = obtainTile();
                        rightTile.offsetX = x + 254;
                        rightTile.offsetY = y;
                        rightTile.source = img;
                        rightTile.setup(0, w, h);
                        rightTile.opaque = opaque;
                        tileList.add(rightTile);
                    }
                } else {
                    final Tile t;
                    synchronized (POOL_LOCK) {
                        // The same pop as obtainTile(), but from the large pool.
                        if (largeTilePool == null) {
                            t = new Tile(null);
                        } else {
                            t = largeTilePool;
                            largeTilePool = largeTilePool.next;
                            t.next = null;
                        }
                    }
                    t.offsetX = x;
                    t.offsetY = y;
                    t.source = img;
                    t.setup(1, w, h);
                    t.opaque = opaque;
                    tileList.add(t);
                }
            }
        }
        // Tiles are ordered column by column of 508-pixel blocks, top to bottom within each
        // column.
        this.tiles = tileList.toArray(new Tile[tileList.size()]);

        // An image that is not yet loaded queues a DispatchTask at once. Keeping it in pendingTask
        // stops start() from queueing a second one.
        if (!this.imageSource.isDone()) {
            pendingTask = new DispatchTask(this, null);
            ANIMATE_EXECUTOR.execute(pendingTask);
        }
    }

    // Uploads the next tile; returns true once every tile has been handled.
    public static boolean uploadNextTile(TiledImageDrawable drawable, GLCanvas canvas) {
        // The unlocked read is only a quick exit; the index is checked again under the lock.
        int index = drawable.nextTileIndex;
        Tile[] ts = drawable.tiles;
        int length = ts.length;
        boolean done = true;
        if (index != length) {
            synchronized (ts) {
                // Another caller may have taken the last tile since the check above.
                if (drawable.nextTileIndex == length) {
                    return true;
                }
                Tile t = drawable.tiles[drawable.nextTileIndex++];
                if (t.source != null) {
                    // The region is drawn only when the tile had not been uploaded before this
                    // call.
                    boolean uploaded = t.isUploaded();
                    t.upload(canvas);
                    if (!uploaded) {
                        canvas.drawTextureRegion(t, 0, 0, t.getWidth(), t.getHeight());
                    }
                }
            }
            // E.g. with three tiles the calls return false, false, true, and true from then on.
            if (drawable.nextTileIndex != drawable.tiles.length) {
                done = false;
            }
        }
        return done;
    }

    public static Tile obtainTile() {
        synchronized (POOL_LOCK) {
            Tile t = tilePool;
            if (t == null) {
                return new Tile(null);
            }
            tilePool = t.next;
            t.next = null;
            return t;
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void start() {
        synchronized (imageSource) {
            // If another start() or recycleTiles() holds the claim, only startRequested is
            // recorded.
            if (!isComputing) {
                isComputing = true;
            } else {
                startRequested.lazySet(true);
                return;
            }
        }

        boolean skip = false;
        // No animation is started when the drawable is finished, recycled, awaiting release or
        // already running, or when a loaded image has at most one frame.
        if (finished.get()
                || imageSource.isRecycled()
                || pendingRelease.get()
                || (imageSource.isDone() && imageSource.image.getFrameCount() <= 1)
                || running.get()) {
            skip = true;
        }

        synchronized (imageSource) {
            isComputing = false;
        }

        if (skip) {
            return;
        }

        running.lazySet(true);

        synchronized (imageSource) {
            // At most one DispatchTask is queued while pendingTask is non-null.
            if (pendingTask == null) {
                pendingTask = new DispatchTask(this, null);
                ANIMATE_EXECUTOR.execute(pendingTask);
            }
        }
    }

    @Override
    public void stop() {
        // Only clears flags; a DispatchTask already queued is not removed here.
        running.lazySet(false);
        startRequested.lazySet(false);
    }

    @Override
    public boolean isRunning() {
        return running.get();
    }

    @Override
    public void draw(GLCanvas canvas, RectF src, RectF dst) {
        final RectF clipRect = this.clipRect;
        final RectF tmpRect = this.tmpDstRect;
        final float fl = src.left, ft = src.top, tl = dst.left, tt = dst.top,
                fw = src.width(), fh = src.height(), tw = dst.width(), th = dst.height(),
                scaleX = tw / fw, scaleY = th / fh;

        // getAndSet clears the flag, so each invalidation forces one re-upload of all tiles.
        if (invalidated.getAndSet(false)) {
            final Tile[] ts = this.tiles;
            for (int i = 0, size = ts.length; i < size; ++i) {
                ts[i].uploaded = false;
            }
        }

        for (Tile t : tiles) {
            // The tile's content rectangle in image coordinates; tiles that miss src are skipped.
            clipRect.set(0f, 0f, t.contentWidth, t.contentHeight);
            clipRect.offset(t.offsetX, t.offsetY);
            if (clipRect.intersect(src)) {
                // Each edge maps from source to destination space with scales tw/fw and th/fh;
                // e.g. with src 0..100 drawn onto dst 0..200, a bottom at 50 maps to (50 - 0) * 2
                // + 0 = 100.
                tmpRect.set(MathUtils.mapCoordinate(clipRect.left, fl, scaleX, tl),
                        MathUtils.mapCoordinate(clipRect.top, ft, scaleY, tt),
                        MathUtils.mapCoordinate(clipRect.right, fl, scaleX, tl),
                        (clipRect.bottom - ft) * scaleY + tt);
                // Moves the clipped rectangle into the tile's own texture coordinates, past its
                // border.
                clipRect.offset(t.border - t.offsetX, t.border - t.offsetY);
                canvas.drawTexture(t, clipRect, tmpRect);
            }
        }
    }

    public void recycleTiles() {
        running.lazySet(false);
        // Each tile is unmarked, detached from the image and pushed onto the pool of its type; any
        // other type throws.
        for (Tile t : tiles) {
            switch (t.type) {
                case 0: {
                    t.uploaded = false;
                    t.source = null;
                    synchronized (POOL_LOCK) {
                        t.next = tilePool;
                        tilePool = t;
                    }
                    break;
                }
                case 1: {
                    t.uploaded = false;
                    t.source = null;
                    synchronized (POOL_LOCK) {
                        t.next = largeTilePool;
                        largeTilePool = t;
                    }
                    break;
                }
                default: {
                    throw new IllegalStateException("Not support tile type: " + t.type);
                }
            }
        }

        boolean releaseNow = false;
        // If start() is mid-check, the release is deferred through pendingRelease, which also
        // makes later start() calls return early.
        synchronized (imageSource) {
            if (!isComputing) {
                isComputing = true;
                releaseNow = true;
            } else {
                pendingRelease.lazySet(true);
            }
        }

        // finished makes the release happen at most once, even if recycleTiles() runs again.
        if (releaseNow) {
            if (!finished.get()) {
                imageSource.release();
                finished.lazySet(true);
            }

            synchronized (imageSource) {
                // Drops the claim taken above.
                isComputing = false;
            }
        }
    }
}
