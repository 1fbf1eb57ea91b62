/*
 * Drives a fling of the current page's image on top of FloatAnimator. computeDistance and
 * getDuration give the travel and time under constant deceleration, and clampFling finds when a
 * fling crosses a limit. advance moves the image by the change in position since the previous
 * frame. The offsets must therefore start at 0, and the velocities and distances must be set,
 * before start().
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * Flings the current page's image within its overflow. velocityX and velocityY hold the fling's
 * velocity, distanceX and distanceY the distance it goes (clamped to the overflow), offsetX and
 * offsetY the part already gone. A fling slows at a steady rate, set by the scroll friction.
 */
public class FlingAnimator extends FloatAnimator {
    public final PagerLayoutManager owner;
    /** In pixels per second squared: the earth's gravity in inches, times pixels per inch. */
    public final float deceleration;
    public int velocityX, velocityY, distanceX, distanceY, offsetX, offsetY;
    private final int[] consumed = new int[2];

    public FlingAnimator(PagerLayoutManager owner, Context context) {
        super(0f, 1f);
        this.owner = owner;
        // With density 1 and the platform friction of 0.015, this is about 926.6 px/s².
        deceleration = 386.0878f * 160f * context.getResources().getDisplayMetrics().density
                * ViewConfiguration.getScrollFriction();
    }

    /** How far a fling at velocity (pixels per second) goes. */
    public double computeDistance(int velocity) {
        // v² / 2a: at 2000 px/s and 926.6 px/s², about 2158 px.
        return (double) velocity * velocity / (2 * deceleration);
    }

    /** How long, in ms, a fling at velocity lasts. */
    public int getDuration(int velocity) {
        // v / a in ms: 2000 px/s at 926.6 px/s² lasts about 2158 ms.
        return (int) (Math.abs(velocity) * 1000L / deceleration);
    }

    /** When, in ms, a fling from start to end that lasts duration passes clamp. */
    public int clampFling(int start, int end, int clamp, int duration) {
        // At time t the fling has covered 1 - (1 - t)² of its distance, and this solves that for
        // t. From 0 to 1000 over 2000 ms, the clamp 500 gives part 0.5, so the result is 2000 × (1
        // - √0.5), about 585 ms. A part past 1 is capped, giving the full duration.
        double part = (double) (clamp - start) / (end - start);
        return (int) (duration * (1 - Math.sqrt(1 - Math.min(1, part))));
    }

    /** Moves the image to where the fling is at time; true while running. */
    public boolean advance(long time) {
        if (!isRunning() || owner.currentPage == null) {
            return false;
        }
        boolean running = calculate(time);
        // value is the animator's fraction, so this gives the ms elapsed of the animator's
        // duration.
        float elapsed = value * duration;
        // On the last frame the position snaps to the full distance, so rounding cannot leave it
        // short.
        int x = running ? position(velocityX, distanceX, elapsed) : distanceX;
        int y = running ? position(velocityY, distanceY, elapsed) : distanceY;
        // The image moves by the step, not to an absolute point. Going from 300 to 340 px scrolls
        // it by -40.
        owner.currentPage.imageView.clampScroll(offsetX - x, offsetY - y, consumed);
        offsetX = x;
        offsetY = y;
        return true;
    }

    /** Where a fling at velocity that stops at end is after elapsed ms. */
    private int position(int velocity, int end, float elapsed) {
        int duration = getDuration(velocity);
        // Zero velocity gives zero duration and counts as finished.
        float t = duration == 0 ? 1f : Math.min(1f, elapsed / duration);
        // Travel follows 1 - (1 - t)², signed by the velocity. Past the end it is clamped, so the
        // overflow bound wins over the free fling.
        int p = (int) (Math.signum(velocity) * computeDistance(velocity) * (1 - (1 - t) * (1 - t)));
        return Math.abs(p) > Math.abs(end) ? end : p;
    }
}
