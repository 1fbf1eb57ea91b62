/*
 * Holds a pair of horizontal and vertical scale values.
 */
package unnamed;

public class ScaleFactor {
    public float scaleX;
    public float scaleY;
}
