package unnamed;

import android.view.View;

/**
 * Values that attribute enums stand for.
 */
public class AttrValues {
    /**
     * The view visibility each stylePreset value (visible, invisible, gone) stands for.
     */
    public static final int[] PRESETS = {View.VISIBLE, View.INVISIBLE, View.GONE};
}
