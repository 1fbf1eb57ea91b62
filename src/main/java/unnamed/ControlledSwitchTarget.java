/*
 * A SwitchAnimationTarget that holds the compound button it controls, fixed at construction.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * A switch animation that drives a compound button.
 */
public class ControlledSwitchTarget extends SwitchAnimationTarget {
    public final CompoundButton button;

    public ControlledSwitchTarget(CompoundButton button) {
        this.button = button;
    }
}
