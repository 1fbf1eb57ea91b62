package unnamed;

/**
 * Interpolation for animations.
 */
public class AnimationMath {
    public static float lerp(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }

    /**
     * Goes from start to end while fraction runs from rangeStart to rangeEnd, and holds the end
     * value outside that range.
     */
    public static float lerpInRange(float start, float end, float rangeStart, float rangeEnd,
            float fraction) {
        if (fraction < rangeStart) {
            return start;
        }
        if (fraction > rangeEnd) {
            return end;
        }
        return lerp(start, end, (fraction - rangeStart) / (rangeEnd - rangeStart));
    }
}
