/*
 * Adds lerpInRange, which maps a fraction inside a given range onto LerpUtils.lerp between start
 * and end.
 */
package unnamed;

/**
 * Interpolation for animations; lerp is LerpUtils.lerp.
 */
public class AnimationMath extends LerpUtils {
    /**
     * Goes from start to end while fraction runs from rangeStart to rangeEnd, and holds the end
     * value outside that range.
     */
    public static float lerpInRange(float start, float end, float rangeStart, float rangeEnd,
            float fraction) {
        // Before rangeStart the start value is held, and after rangeEnd the end value is held.
        if (fraction < rangeStart) {
            return start;
        }
        if (fraction > rangeEnd) {
            return end;
        }
        // The fraction is rescaled to run from 0 to 1 over the range. For example, range 0.2 to
        // 0.6 with fraction 0.4 passes 0.5 to lerp.
        return lerp(start, end, (fraction - rangeStart) / (rangeEnd - rangeStart));
    }
}
