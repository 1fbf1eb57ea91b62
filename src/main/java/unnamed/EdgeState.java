/*
 * Holds the paint, bounds and animation values of one glow edge. setSize fixes the glow's geometry
 * for the view's size. release starts a 600 ms recede from the current stretch and height down to
 * zero.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * One edge of an {@link OverscrollEdgeEffect}: a glow that a pull stretches (stretch, from 0 to
 * 0.5) and grows (release, its height as a part of the full glow), and that recedes when let go.
 * Each value runs from its Start to its End value over duration ms from startTime. States: 0 idle,
 * 1 pull, 2 absorb, 3 recede, 4 pull decay.
 */
public class EdgeState {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect bounds = new Rect();
    public final Interpolator interpolator = new DecelerateInterpolator();
    public int state;
    public long startTime;
    public float duration;
    public float stretch, stretchStart, stretchEnd;
    public float release, releaseStart, releaseEnd;
    public float offset, velocity;
    public float pullDistance;
    /** The glow's radius, and its full height as a part of the circle's cap. */
    public float radius, scale;

    public EdgeState(int color) {
        paint.setColor(color);
    }

    /**
     * The glow is the cap of a circle whose chord, 30 degrees off the edge on each side, is 1.2
     * times the edge's length; its height is capped by the same cap over the other side.
     */
    public void setSize(int width, int height) {
        float cos = (float) Math.cos(Math.PI / 6);
        radius = width * 0.6f / 0.5f;
        float h = radius - cos * radius;
        float otherRadius = height * 0.6f / 0.5f;
        float otherH = otherRadius - cos * otherRadius;
        // For width 1000 and height 500: radius is 1200, h about 160.8 and otherH about 80.4, so
        // scale is 0.5 and the bounds become 1000 by 160. A zero width gives h 0, and scale then
        // stays 1 instead of dividing by zero.
        scale = h > 0 ? Math.min(otherH / h, 1f) : 1f;
        // left and top keep their values. The height is the smaller of the view height and h,
        // truncated to an int.
        bounds.set(bounds.left, bounds.top, width, (int) Math.min(height, h));
    }

    public boolean isFinished() {
        return state == 0;
    }

    /** Lets a pulled glow recede. */
    public void release() {
        pullDistance = 0;
        // Only a pulling or decaying glow starts receding; an idle, absorbing or already receding
        // one keeps its animation. pullDistance is cleared in every case.
        if (state != 1 && state != 4) {
            return;
        }
        state = 3;
        stretchStart = stretch;
        releaseStart = release;
        stretchEnd = 0;
        releaseEnd = 0;
        // The start is taken from the animation clock, not the wall clock.
        startTime = AnimationUtils.currentAnimationTimeMillis();
        duration = 600f;
    }
}
