/*
 * Supplies a point for a given sections value.
 */
package unnamed;

import android.graphics.PointF;

public interface PointProvider {
    
    PointF getPoint(int sections);

}
