/*
 * Switch listener that ties whether the lightness bar is enabled to the state of the switch.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * Enables the lightness bar of the reading settings while custom lightness is on.
 */
public class LightnessSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GallerySettingsDialogListener dialog;

    public LightnessSwitchListener(GallerySettingsDialogListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the enabled state changes and the bar keeps its value; lightnessSeekBar must be set
        // before the switch first changes.
        dialog.lightnessSeekBar.setEnabled(isChecked);
    }
}
