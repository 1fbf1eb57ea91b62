/*
 * Shows a tiled image inside a view, placed by a scale mode and an alignment, and lets callers pan
 * it with clampScroll and zoom it with zoomAt. imageRect holds the whole image's position and size
 * in view coordinates. applyScaleMode computes imageRect lazily while needsLayout is set, and the
 * scroll, overflow and zoom methods run it first. onDraw clips imageRect to the visible rect and
 * maps the overlap back into image pixels, so only the visible part is drawn. needsLayout means
 * the placement must be recomputed from the modes; rectsDirty means only the draw rectangles must
 * be.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View.MeasureSpec;

import java.lang.ref.WeakReference;

public class ZoomImageView extends BaseView implements ImageChangeListener {
    /**
     * Scale modes read by applyScaleMode; any other value uses customScale as the scale.
     */
    private static final int SCALE_NONE = 0;
    private static final int SCALE_FIT_WIDTH = 1;
    private static final int SCALE_FIT_HEIGHT = 2;
    private static final int SCALE_FIT = 3;

    /**
     * Alignment modes; any other value centers the image in applyScaleMode.
     */
    private static final int ALIGN_TOP_LEFT = 0;
    private static final int ALIGN_TOP_RIGHT = 1;
    private static final int ALIGN_BOTTOM_LEFT = 2;
    private static final int ALIGN_BOTTOM_RIGHT = 3;

    /**
     * Bounds on scale, enforced by both applyScaleMode and zoomAt.
     */
    private static final float ZOOM_MIN = 0.1f;
    private static final float ZOOM_MAX = 10f;

    public TiledImageDrawable image;
    /**
     * Natural image size used for measuring and scaling; setImage keeps each value at least 1.
     */
    public int imageWidth, imageHeight;
    /**
     * Whole image in view coordinates; it may extend past the view edges when zoomed in.
     */
    public final RectF imageRect = new RectF();
    /**
     * srcRect is the visible part in image pixels and dstRect the same area in view coordinates;
     * onDraw rebuilds both when rectsDirty is set.
     */
    public final RectF srcRect = new RectF();
    public final RectF dstRect = new RectF();
    public final Rect viewRect = new Rect();

    public int scaleMode = SCALE_FIT;
    public int alignMode = ALIGN_TOP_RIGHT;
    public float customScale = 1f;

    /**
     * View pixels per image pixel, kept within ZOOM_MIN..ZOOM_MAX.
     */
    public float scale = 1f;

    public boolean needsLayout = true;
    public boolean rectsDirty = true;

    /**
     * Runs from 0 to 1 with a duration of 300; setImage starts it when the view is visible.
     */
    public final FloatAnimator animator = new FloatAnimator(0f, 1f);

    {
        animator.duration = 300;
        animator.interpolator = Interpolators.DEFAULT;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (image == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Aspect ratio used to derive the free dimension from the exact one.
        final float ratio = (float)imageWidth / imageHeight;

        // The masks split each spec into its size (low 30 bits) and its mode (top two bits),
        // matching the MeasureSpec layout.
        int width = widthMeasureSpec & 0x3FFFFFFF;
        int height = heightMeasureSpec & 0x3FFFFFFF;
        final int widthMode = widthMeasureSpec & -0x40000000;
        final int heightMode = heightMeasureSpec & -0x40000000;

        // Example: width EXACTLY 400 with a 2:1 image gives h = 200, so the height is 150 under
        // AT_MOST 150 and 200 when unspecified.
        if (widthMode == MeasureSpec.EXACTLY) {
            if (heightMode != MeasureSpec.EXACTLY) {
                int h = (int)(width / ratio);
                if (heightMode == MeasureSpec.AT_MOST)
                    height = Math.min(h, height);
                else
                    height = h;
            }
        } else if (heightMode == MeasureSpec.EXACTLY) {
            int w = (int)(height * ratio);
            if (widthMode == MeasureSpec.AT_MOST)
                width = Math.min(w, width);
            else
                width = w;
        } else {
            // Neither dimension is exact, so there is nothing to derive from; -1 hands measuring
            // to the default handling.
            height = -1;
            width = -1;
        }
        if (width == -1 || height == -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void onLayout(int left, int top, int right, int bottom) {
        // A layout may change what is visible, so the draw rectangles are rebuilt; the image runs
        // only while part of the view is visible.
        rectsDirty = true;
        if (image != null) {
            getVisibleRect(viewRect);
            if (!viewRect.isEmpty()) {
                image.start();
            } else {
                image.stop();
            }
        }
    }

    @Override
    public void onDraw(GLCanvas c) {
        final TiledImageDrawable image = this.image;
        if (image == null)
            return;
        // Placement is deferred to here if the view had no size when the image or modes were set.
        if (needsLayout)
            applyScaleMode(scaleMode, alignMode, customScale);

        if (rectsDirty) {
            final int bw = image.width;
            final int bh = image.height;
            final RectF r = this.imageRect;
            final RectF dst = this.dstRect;
            final RectF src = this.srcRect;
            // dst starts as the whole on-screen image and is then clipped to the visible area.
            dst.set(r);
            getVisibleRect(viewRect);
            if (dst.intersect(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom)) {
                // Convert the dst rect to image coordinates
                src.left = LerpUtils.lerp(0, bw, LerpUtils.inverseLerp(r.left, r.right, dst.left));
                // Example: imageRect left 0 and right 200 for an image 100 wide, with dst clipped
                // to left 50, gives a fraction of 0.25 and src.left 25.
                src.right = LerpUtils.lerp(0, bw, LerpUtils.inverseLerp(r.left, r.right, dst.right));
                src.top = LerpUtils.lerp(0, bh, LerpUtils.inverseLerp(r.top, r.bottom, dst.top));
                src.bottom = LerpUtils.lerp(0, bh, LerpUtils.inverseLerp(r.top, r.bottom, dst.bottom));
            } else {
                // Nothing is visible, so the empty src skips the draw below.
                src.setEmpty();
                dst.setEmpty();
            }

            rectsDirty = false;
        }
        if (!srcRect.isEmpty())
            image.draw(c, srcRect, dstRect);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new size invalidates both the placement and the draw rectangles.
        needsLayout = true;
        rectsDirty = true;
    }

    /**
     * On each axis, an image larger than the view is shifted so no gap shows at either edge, and a
     * smaller one is centered. Example: view 300 wide and image 500 wide; left 20 moves to 0, and
     * left -250 (right 250) moves right by 50 to -200.
     */
    public final void centerOrClamp() {
        final RectF r = imageRect;
        final int viewW = getWidth();
        final int viewH = getHeight();
        final float imageW = r.width();
        final float imageH = r.height();

        if (imageW > viewW) {
            if (imageRect.left > 0f) {
                float left = r.left;
                r.left -= left;
                r.right -= left;
            } else {
                float right = r.right;
                float left = viewW - right;
                if (left > 0f) {
                    r.left += left;
                    r.right += left;
                }
            }
        } else {
            r.offsetTo((viewW - imageW) / 2f, r.top);
        }
        if (imageH > viewH) {
            if (r.top > 0f) {
                float top = r.top;
                r.top -= top;
                r.bottom -= top;
            } else {
                float bottom = r.bottom;
                float top = viewH - bottom;
                if (top > 0f) {
                    r.top += top;
                    r.bottom += top;
                }
            }
        } else {
            r.offsetTo(r.left, (viewH - imageH) / 2f);
        }
    }

    /**
     * If layout still cannot run (no image or no size), it reports no vertical scroll.
     */
    public boolean canScrollVertically() {
        if (needsLayout) {
            applyScaleMode(scaleMode, alignMode, customScale);
            if (needsLayout)
                return false;
        }
        return imageRect.top < 0f || imageRect.bottom > getHeight();
    }

    public int getLeftOverflow() {
        if (needsLayout) {
            applyScaleMode(scaleMode, alignMode, customScale);
            if (needsLayout)
                return 0;
        }
        // Pixels hidden past the left edge, or 0; the right and bottom variants return 0 or a
        // negative amount instead.
        return Math.max(0, -(int)imageRect.left);
    }

    public int getTopOverflow() {
        if (needsLayout) {
            applyScaleMode(scaleMode, alignMode, customScale);
            if (needsLayout)
                return 0;
        }
        return Math.max(0, -(int)imageRect.top);
    }

    public int getRightOverflow() {
        if (needsLayout) {
            applyScaleMode(scaleMode, alignMode, customScale);
            if (needsLayout)
                return 0;
        }
        // Negative when the image passes the right edge: width 300 and right 350 give -50.
        return Math.min(0, getWidth() - (int)imageRect.right);
    }

    public int getBottomOverflow() {
        if (needsLayout) {
            applyScaleMode(scaleMode, alignMode, customScale);
            if (needsLayout)
                return 0;
        }
        return Math.min(0, getHeight() - (int)imageRect.bottom);
    }

    public boolean hasImage() {
        return image != null;
    }

    /**
     * Scales about (x, y) so the image point under it stays put, then clamps the scale and the
     * position.
     */
    public void zoomAt(float x, float y, float factor) {
        if (needsLayout)
            applyScaleMode(scaleMode, alignMode, customScale);
        if (needsLayout)
            return;
        // Already at the zoom limit in this direction
        if (scale == ZOOM_MAX && factor >= 1f || scale == ZOOM_MIN && factor < 1f)
            return;

        // Example: scale 8 with factor 2 clamps to 10, so the factor actually applied is 1.25.
        float newScale = LerpUtils.clamp(this.scale * factor, ZOOM_MIN, ZOOM_MAX);
        // The factor actually applied, after clamping.
        factor = newScale / scale;
        scale = newScale;

        RectF r = imageRect;

        // The distance from (x, y) to the left and top edges grows by factor: x 100, left 0 and
        // factor 2 give left -100.
        float left = x - (x - r.left) * factor;
        float top = y - (y - r.top) * factor;
        // The size is rebuilt from the drawable's size times the new scale, not from the old rect.
        float right = left + image.width * scale;
        float bottom = top + image.height * scale;
        r.set(left, top, right, bottom);
        centerOrClamp();
        rectsDirty = true;
        invalidate();
    }

    /**
     * Pans by (dx, dy). Per axis, consumed gets the delta unchanged when the image fits the view
     * and nothing moves, 0 when the move applied fully, or the clamp correction when the move hit
     * an edge.
     */
    public void clampScroll(int dx, int dy, int[] consumed) {
        if (needsLayout)
            applyScaleMode(scaleMode, alignMode, customScale);
        // With no layout nothing can move, so the whole delta is reported back.
        if (needsLayout) {
            consumed[0] = dx;
            consumed[1] = dy;
            return;
        }
        final RectF r = imageRect;
        final int viewW = getWidth();
        final int viewH = getHeight();
        final float imageW = r.width();
        final float imageH = r.height();

        if (imageW > viewW) {
            // Example: view 300, left -10 and dx -30 move left to 20, which is pulled back to 0,
            // giving consumed -20.
            r.left -= dx;
            r.right -= dx;
            if (r.left > 0f) {
                float left = r.left;
                r.left -= left;
                r.right -= left;
                consumed[0] = -(int)left;
            } else {
                float right = r.right;
                float left = viewW - right;
                if (left > 0f) {
                    r.left += left;
                    r.right += left;
                    consumed[0] = (int)left;
                } else {
                    consumed[0] = 0;
                }
            }
        } else {
            consumed[0] = dx;
        }
        if (imageH > viewH) {
            r.top -= dy;
            r.bottom -= dy;
            if (r.top > 0f) {
                float top = r.top;
                r.top -= top;
                r.bottom -= top;
                consumed[1] = -(int)top;
            } else {
                float bottom = r.bottom;
                float top = viewH - bottom;
                if (top > 0f) {
                    r.top += top;
                    r.bottom += top;
                    consumed[1] = (int)top;
                } else {
                    consumed[1] = 0;
                }
            }
        } else {
            consumed[1] = dy;
        }

        // Redraws unless both axes reported their full delta back.
        if (dx != consumed[0] || dy != consumed[1]) {
            rectsDirty = true;
            invalidate();
        }
    }

    @Override
    public void onImageChanged(TiledImageDrawable image) {
        // Only a redraw; the placement is not recomputed.
        invalidate();
    }

    /**
     * Detaches and stops the old drawable, attaches the new one and, if visible, starts it and the
     * animator, then marks the placement for recomputing.
     */
    public void setImage(TiledImageDrawable image) {
        if (this.image != null) {
            // The old drawable's callback reference is emptied, so it no longer refers to this
            // view.
            this.image.callbackRef = new WeakReference<>(null);
            this.image.stop();
        }
        // The old size decides at the end whether a new measure pass is needed.
        int ow = imageWidth;
        int oh = imageHeight;
        this.image = image;

        if (image != null) {
            image.callbackRef = new WeakReference<>(this);
            imageWidth = image.width;
            imageHeight = image.height;
            // Sizes of at least 1 keep the ratio in onMeasure and the divisions in applyScaleMode
            // from dividing by zero.
            if (imageWidth <= 0) imageWidth = 1;
            if (imageHeight <= 0) imageHeight = 1;
            getVisibleRect(viewRect);
            if (!viewRect.isEmpty()) {
                // Run the animator as this view's animation
                // Starting the animation while visible requires the view to have a parent.
                if (parent == null) {
                    throw new IllegalStateException();
                }
                animation = animator;
                if (animator != null) {
                    animator.start();
                    animation.clock = InterpolatorFactory.DEFAULT;
                }
                invalidate();
                this.image.start();
            }
        } else {
            // With no image the size falls back to 1×1.
            imageWidth = 1;
            imageHeight = 1;
        }

        needsLayout = true;
        rectsDirty = true;
        // Only a size change needs a new measure; an image of the same size is just re-placed and
        // redrawn.
        if (ow != imageWidth || oh != imageHeight) {
            requestLayout();
        }
    }

    /**
     * Stores the modes and then computes scale and imageRect. With no image, or with a zero view
     * width or height, it leaves needsLayout set so later callers retry.
     */
    public void applyScaleMode(int scaleMode, int alignMode, float customScale) {
        this.scaleMode = scaleMode;
        this.alignMode = alignMode;
        this.customScale = customScale;

        final int viewW = getWidth();
        final int viewH = getHeight();
        if (image == null || viewW == 0 || viewH == 0) {
            needsLayout = true;
            return;
        }

        final int imageW = imageWidth;
        final int imageH = imageHeight;

        float rw, rh;

        switch (scaleMode) {
        case SCALE_NONE:
            scale = 1f;
            rw = imageW;
            rh = imageH;
            break;
        case SCALE_FIT_WIDTH:
            rw = viewW;
            scale = rw / imageW;
            rh = imageH * scale;
            break;
        case SCALE_FIT_HEIGHT:
            rh = viewH;
            scale = rh / imageH;
            rw = scale * imageW;
            break;
        case SCALE_FIT:
            // Example: view 400×300 and image 800×400 give sx 0.5 and sy 0.75; the width fits, so
            // scale is 0.5 and the rect is 400×200.
            float sx = viewW / (float)imageW;
            float sy = viewH / (float)imageH;
            if (sx < sy) {
                scale = sx;
                rw = viewW;
                rh = sx * imageH;
            } else {
                scale = sy;
                rw = imageW * sy;
                rh = viewH;
            }
            break;
        default:
            scale = customScale;
            rw = imageW * customScale;
            rh = imageH * customScale;
            break;
        }
        // Mode results are clamped to the zoom bounds and the size recomputed: fitting a
        // 20000-wide image to a 1000-wide view gives 0.05, which is raised to 0.1.
        if (scale < ZOOM_MIN) {
            scale = ZOOM_MIN;
            rw = imageW * scale;
            rh = imageH * scale;
        } else if (scale > ZOOM_MAX) {
            scale = ZOOM_MAX;
            rw = imageW * scale;
            rh = imageH * scale;
        }

        RectF r = imageRect;
        switch (alignMode) {
        case ALIGN_TOP_LEFT:
            r.left = 0;
            r.top = 0;
            break;
        case ALIGN_TOP_RIGHT:
            r.left = viewW - rw;
            r.top = 0;
            break;
        case ALIGN_BOTTOM_LEFT:
            r.left = 0;
            r.top = viewH - rh;
            break;
        case ALIGN_BOTTOM_RIGHT:
            r.left = viewW - rw;
            r.top = viewH - rh;
            break;
        default:
            r.left = (viewW - rw) / 2f;
            r.top = (viewH - rh) / 2f;
            break;
        }
        r.right = r.left + rw;
        r.bottom = r.top + rh;

        // Alignment survives only on axes where the image is larger than the view, because a
        // smaller axis is centered here.
        centerOrClamp();
        needsLayout = false;
        rectsDirty = true;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        // The minimum size grows to the image's natural size while an image is set.
        return Math.max(super.getSuggestedMinimumHeight(), image == null ? 0 : imageHeight);
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return Math.max(super.getSuggestedMinimumWidth(), image == null ? 0 : imageWidth);
    }
}
