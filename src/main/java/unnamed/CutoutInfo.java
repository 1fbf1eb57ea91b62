/*
 * Wraps a DisplayCutout so that it compares by value.
 */
package unnamed;

import android.view.DisplayCutout;

/**
 * A display cutout; two are equal when their cutouts are.
 */
public class CutoutInfo {
    public final DisplayCutout cutout;

    public CutoutInfo(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash both come from the cutout, so the two stay consistent; a null cutout
        // makes either of them throw NullPointerException.
        return o instanceof CutoutInfo && cutout.equals(((CutoutInfo) o).cutout);
    }

    @Override
    public int hashCode() {
        return cutout.hashCode();
    }
}
