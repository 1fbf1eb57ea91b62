/*
 * Draws one edge's outline into a ShapePath, given its length, centre and interpolation.
 */
package unnamed;

/**
 * Draws one edge of a shape into a path.
 */
public interface EdgeShape {

    void applyEdge(ShapePath path, float length, float center, float interpolation);
}
