/*
 * Holds the timing for a fade-in and fade-out, and interpolate maps a clock time to a value from
 * them. Before fadeInStart the value is 0. Before fadeOutStart, or when fadeOutStart is negative,
 * it ramps from 0 to 0.5 over fadeInDuration. After that it rises from 1 - fadeOutAlpha to 1 over
 * fadeOutDuration.
 */
package unnamed;

public class ScrollAnimState {
    public int counter;
    public int fadeInDuration;
    public float startAlpha;
    /**
     * Long.MIN_VALUE lets any time pass the first check in interpolate.
     */
    public long fadeInStart = Long.MIN_VALUE;
    /**
     * -1 means no fade-out has been scheduled.
     */
    public long fadeOutStart = -1;
    public float endAlpha = 0.0f;
    public float fadeOutAlpha = 0.0f;
    public int fadeOutDelay = 0;
    public int fadeOutDuration = 0;
    public long running = 0;
    public int state = 0;

    public final float interpolate(long currentTimeMillis) {
        long startTime = this.fadeInStart;
        if (currentTimeMillis < startTime) {
            return 0.0f;
        }
        long stopTime = this.fadeOutStart;
        if (stopTime < 0 || currentTimeMillis < stopTime) {
            return NumberUtils.clamp((float) (currentTimeMillis - startTime) / this.fadeInDuration, 0.0f, 1.0f) * 0.5f;
        }
        float alpha = this.fadeOutAlpha;
        float progress = NumberUtils.clamp((float) (currentTimeMillis - stopTime) / this.fadeOutDuration, 0.0f, 1.0f);
        // Example: with fadeOutAlpha 0.5, halfway through the fade-out gives 0.5 * 0.5 + 0.5 =
        // 0.75.
        return (progress * alpha) + (1.0f - alpha);
    }
}
