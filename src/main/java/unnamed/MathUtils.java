/*
 * Stateless float helpers plus string concatenation.
 */
package unnamed;

/**
 * Small number and string helpers.
 */
public class MathUtils {
    /**
     * Moves from start towards end by fraction, counted from base: (end - start) * fraction + base.
     */
    public static float lerp(float end, float start, float fraction, float base) {
        // Example: lerp(10, 2, 0.5, 2) gives (10 - 2) * 0.5 + 2 = 6; with base equal to start this
        // is ordinary linear interpolation.
        return (end - start) * fraction + base;
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    /** Maps v from a space with origin from into one with origin to, scaled by scale. */
    public static float mapCoordinate(float v, float from, float scale, float to) {
        // Example: mapCoordinate(15, 10, 2, 100) = (15 - 10) * 2 + 100 = 110.
        return (v - from) * scale + to;
    }
}
