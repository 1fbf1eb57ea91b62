/*
 * Set on the volume switch, it enables the dialog's reserve-volume switch when checked and
 * disables it when unchecked, so the second switch is usable only together with the first.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * Enables the reserve-volume switch of the reading settings while volume paging is on.
 */
public class VolumeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GallerySettingsDialogListener dialog;

    public VolumeSwitchListener(GallerySettingsDialogListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        dialog.reserveVolumeSwitch.setEnabled(isChecked);
    }
}
