/*
 * Float interpolation helpers.
 */
package unnamed;

/**
 * Interpolation; clamp is NumberUtils.clamp.
 */
public class LerpUtils extends NumberUtils {
    public static float lerp(float start, float stop, float amount) {
        // lerp(10, 20, 0.25) is 12.5; amounts outside 0 to 1 extrapolate.
        return start + (stop - start) * amount;
    }

    /** Where value lies between start (0) and stop (1). */
    public static float inverseLerp(float start, float stop, float value) {
        // inverseLerp(10, 20, 12.5) is 0.25. Equal start and stop divide by zero, giving infinity
        // or NaN.
        return (value - start) / (stop - start);
    }
}
