package unnamed;

/**
 * Small number and string helpers.
 */
public class MathUtils {
    /**
     * Moves from start towards end by fraction, counted from base: (end - start) * fraction + base.
     */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
