package unnamed;

/**
 * Small math helpers.
 */
public class MathUtils {
    /** Maps v from a space with origin from into one with origin to, scaled by scale. */
    public static float mapCoordinate(float v, float from, float scale, float to) {
        return (v - from) * scale + to;
    }
}
