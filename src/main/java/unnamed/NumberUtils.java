/*
 * Clamps floats and ints to an inclusive range.
 */
package unnamed;

public class NumberUtils {
    /**
     * Returns value limited to the range [min, max].
     */
    public static float clamp(float value, float min, float max) {
        // NaN comes back unchanged, since both comparisons are false for it.
        return value < min ? min : (value > max ? max : value);
    }

    public static int clamp(int value, int min, int max) {
        // If min exceeds max, values below min give min and all others give max.
        return value < min ? min : (value > max ? max : value);
    }
}
