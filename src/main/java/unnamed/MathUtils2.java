package unnamed;

/**
 * Interpolation and clamping.
 */
public class MathUtils2 {
    public static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }

    /** Where value lies between start (0) and stop (1). */
    public static float inverseLerp(float start, float stop, float value) {
        return (value - start) / (stop - start);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}
