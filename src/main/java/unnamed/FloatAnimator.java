/*
 * An animator driven from outside: its owner calls calculate on each frame and then reads value.
 * startTime -2 means stopped. -1 means started but waiting for its first frame, whose time becomes
 * the start.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.os.SystemClock;

/**
 * A value animated from one float to another on the frames of a GL view.
 */
public class FloatAnimator {
    public final float from, to;
    public long duration;
    public TimeInterpolator interpolator;
    /** The clock; the system uptime while unset. */
    public InterpolatorFactory clock;
    /**
     * Stopped until start() is called.
     */
    public long startTime = -2;
    public float value;

    public FloatAnimator(float from, float to) {
        this.from = from;
        this.to = to;
        value = from;
    }

    /** Starts on the next frame that is calculated. */
    public void start() {
        startTime = -1;
        value = from;
    }

    /**
     * Sets the value for the frame at the clock's time.
     *
     * @return true while the animation runs
     */
    public boolean calculate() {
        // The start is taken from the first call's time, so every call in one run must use the
        // same time base.
        return calculate(clock != null ? clock.now() : SystemClock.uptimeMillis());
    }

    /** Sets the value for the frame at time now. */
    public boolean calculate(long now) {
        if (startTime == -2) {
            return false;
        }
        if (startTime == -1) {
            startTime = now;
        }
        // A zero or negative duration finishes on the first frame at to. With a duration of 200,
        // 50 ms in gives t 0.25.
        float t = duration <= 0 ? 1f : Math.min(1f, (now - startTime) / (float) duration);
        value = from + (to - from) * (interpolator != null ? interpolator.getInterpolation(t) : t);
        // The last frame sets value to the end of the curve and stops the run, so isRunning is
        // false once calculate returns false.
        if (t >= 1f) {
            startTime = -2;
        }
        return t < 1f;
    }

    public boolean isRunning() {
        return startTime != -2;
    }
}
