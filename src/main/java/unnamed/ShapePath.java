/*
 * Holds an Android Path and extends it with straight edges through lineTo.
 */
package unnamed;

import android.graphics.Path;

/**
 * A shape's outline, drawn edge by edge.
 */
public class ShapePath {

    public final Path path = new Path();

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
