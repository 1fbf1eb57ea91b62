/*
 * Backs the gallery reading-settings dialog. The constructor inflates the settings view and fills
 * every spinner, switch and the seek bar from AppSettings. It also links the dependent controls
 * through switch listeners. When the dialog button is clicked, onClick reads all controls and
 * writes them back to AppSettings. It then applies them directly to the GalleryActivity:
 * orientation, layout attributes, window flags, overlay visibility and lightness. It recreates the
 * activity when the theme or fullscreen setting changed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import com.hippo.ehviewer.R;
import com.hippo.ehviewer.ui.GalleryActivity;

public class GallerySettingsDialogListener implements DialogInterface.OnClickListener {

    public final GalleryActivity activity;
    public final View view;
    public final Spinner orientationSpinner;
    public final Spinner readingDirectionSpinner;
    public final Spinner scalingSpinner;
    public final Spinner startPositionSpinner;
    public final Spinner themeSpinner;
    public final Switch keepScreenOnSwitch;
    public final Switch clockSwitch;
    public final Switch progressSwitch;
    public final Switch batterySwitch;
    public final Switch intervalSwitch;
    public final Switch volumeSwitch;
    public final Switch reserveVolumeSwitch;
    public final Switch fullscreenSwitch;
    public final Switch customLightnessSwitch;
    public final SeekBar lightnessSeekBar;

    @SuppressLint("InflateParams")
    public GallerySettingsDialogListener(GalleryActivity activity, Context context) {
        this.activity = activity;

        // Inflated with a null root, which the lint suppression above allows, so the returned view
        // is the layout's own root.
        view = LayoutInflater.from(context).inflate(2131492922, null);
        orientationSpinner = view.findViewById(R.id.screen_rotation_spinner);
        readingDirectionSpinner = view.findViewById(R.id.reading_direction_spinner);
        scalingSpinner = view.findViewById(R.id.page_scaling_spinner);
        startPositionSpinner = view.findViewById(R.id.start_position_spinner);
        themeSpinner = view.findViewById(R.id.theme_spinner);
        keepScreenOnSwitch = view.findViewById(R.id.keep_screen_on_switch);
        clockSwitch = view.findViewById(R.id.clock_switch);
        progressSwitch = view.findViewById(R.id.progress_switch);
        batterySwitch = view.findViewById(R.id.battery_switch);
        intervalSwitch = view.findViewById(R.id.interval_switch);
        volumeSwitch = view.findViewById(R.id.volume_switch);
        reserveVolumeSwitch = view.findViewById(R.id.reserve_volume_switch);
        fullscreenSwitch = view.findViewById(R.id.fullscreen_switch);
        customLightnessSwitch = view.findViewById(R.id.custom_screen_lightness_switch);
        lightnessSeekBar = view.findViewById(R.id.screen_lightness_seek_bar);

        // Spinner positions come from ints stored as strings, defaulting to position 0 for
        // rotation, and to raw values 3 and 1 for scaling and start position.
        orientationSpinner.setSelection(AppSettings.getIntFromStr("screen_rotation", 0));
        readingDirectionSpinner.setSelection(AppSettings.getReadingDirection());
        // The same convert method is used when loading and when saving, so a choice only survives
        // the round trip if applying it twice gives back the original value.
        scalingSpinner.setSelection(GalleryLayout.convertScaleMode(AppSettings.getIntFromStr("page_scaling", 3)));
        startPositionSpinner.setSelection(GalleryLayout.convertStartPosition(AppSettings.getIntFromStr("start_position", 1)));
        themeSpinner.setSelection(AppSettings.getReadTheme());
        keepScreenOnSwitch.setChecked(AppSettings.getBoolean("keep_screen_on", false));
        clockSwitch.setChecked(AppSettings.getBoolean("gallery_show_clock", true));
        progressSwitch.setChecked(AppSettings.getBoolean("gallery_show_progress", true));
        batterySwitch.setChecked(AppSettings.getBoolean("gallery_show_battery", true));
        intervalSwitch.setChecked(AppSettings.getShowPageInterval());
        volumeSwitch.setChecked(AppSettings.getVolumePage());
        // The listener is attached after setChecked, so filling in the stored value does not
        // trigger it.
        volumeSwitch.setOnCheckedChangeListener(new VolumeSwitchListener(this));
        // The reserve-volume switch starts enabled only while volume paging is on.
        reserveVolumeSwitch.setEnabled(volumeSwitch.isChecked());
        reserveVolumeSwitch.setChecked(AppSettings.getBoolean("reserve_volume_page", false));
        fullscreenSwitch.setChecked(AppSettings.getReadingFullscreen());
        customLightnessSwitch.setChecked(AppSettings.getCustomScreenLightness());
        lightnessSeekBar.setProgress(AppSettings.getInt("screen_lightness", 50));
        // The seek bar starts enabled only when custom lightness is stored as on. The listener is
        // again attached after the initial state is set.
        lightnessSeekBar.setEnabled(AppSettings.getCustomScreenLightness());
        customLightnessSwitch.setOnCheckedChangeListener(new LightnessSwitchListener(this));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a gallery layout, nothing is saved or applied and the dialog's choices are
        // dropped.
        if (activity.galleryLayout == null)
            return;

        int orientation = orientationSpinner.getSelectedItemPosition();
        int readingDirection = readingDirectionSpinner.getSelectedItemPosition();
        // Any position outside 0 to 2 is saved as 0. For example, a fourth entry at position 3, or
        // -1 when nothing is selected, both become 0.
        if (readingDirection != 0
                && readingDirection != 1
                && readingDirection != 2) {
            readingDirection = 0;
        }
        int scaling = GalleryLayout.convertScaleMode(scalingSpinner.getSelectedItemPosition());
        int startPosition = GalleryLayout.convertStartPosition(startPositionSpinner.getSelectedItemPosition());
        int theme = themeSpinner.getSelectedItemPosition();
        boolean keepScreenOn = keepScreenOnSwitch.isChecked();
        boolean showClock = clockSwitch.isChecked();
        boolean showProgress = progressSwitch.isChecked();
        boolean showBattery = batterySwitch.isChecked();
        boolean showInterval = intervalSwitch.isChecked();
        boolean volumePage = volumeSwitch.isChecked();
        boolean reserveVolumePage = reserveVolumeSwitch.isChecked();
        boolean fullscreen = fullscreenSwitch.isChecked();
        boolean customLightness = customLightnessSwitch.isChecked();
        int lightness = lightnessSeekBar.getProgress();

        // These comparisons must run before the put calls below, because afterwards the stored
        // values would equal the new ones and no recreate would happen.
        boolean sizeChanged = AppSettings.getReadingFullscreen() != fullscreen;
        boolean recreate = AppSettings.getReadTheme() != theme || sizeChanged;

        // These ints are stored as strings, which matches how the constructor reads them back with
        // getIntFromStr.
        AppSettings.putIntToStr("screen_rotation", orientation);
        AppSettings.putIntToStr("reading_direction", readingDirection);
        AppSettings.putIntToStr("page_scaling", scaling);
        AppSettings.putIntToStr("start_position", startPosition);
        AppSettings.putIntToStr("read_theme", theme);

        AppSettings.putBoolean("keep_screen_on", keepScreenOn);
        AppSettings.putBoolean("gallery_show_clock", showClock);
        AppSettings.putBoolean("gallery_show_progress", showProgress);
        AppSettings.putBoolean("gallery_show_battery", showBattery);
        AppSettings.putBoolean("gallery_show_page_interval", showInterval);
        AppSettings.putBoolean("volume_page", volumePage);
        AppSettings.putBoolean("reserve_volume_page", reserveVolumePage);
        AppSettings.putBoolean("reading_fullscreen", fullscreen);
        AppSettings.putBoolean("custom_screen_lightness", customLightness);
        AppSettings.putInt("screen_lightness", lightness);

        // Set orientation
        int or;
        // The default label shares case 0, so any unexpected position, including -1 for no
        // selection, requests an unspecified orientation.
        switch (orientation) {
            default:
            case 0:
                or = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                break;
            case 1:
                or = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                break;
            case 2:
                or = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                break;
            case 3:
                or = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;
        }
        // Applied at once, without waiting for the recreate below.
        activity.setRequestedOrientation(or);

        // Set reading mode
        activity.galleryLayout.setIntAttribute(14, readingDirection);
        // Set scale mode
        activity.galleryLayout.setIntAttribute(18, scaling);
        // Set start position
        activity.galleryLayout.setIntAttribute(19, startPosition);
        // Set keep screen on
        if (keepScreenOn) {
            // The flag is added or cleared on every click, so turning the option off takes effect
            // without a restart.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Set show clock
        if (activity.clockView != null) {
            // GONE also frees the indicator's layout space. Views that do not exist are skipped.
            activity.clockView.setVisibility(showClock ? View.VISIBLE : View.GONE);
        }
        // Set show progress
        if (activity.progressView != null) {
            activity.progressView.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        }
        // Set show battery
        if (activity.batteryView != null) {
            activity.batteryView.setVisibility(showBattery ? View.VISIBLE : View.GONE);
        }
        // Set page interval
        activity.galleryLayout.setIntAttribute(21,
                showInterval ? activity.getResources().getDimensionPixelOffset(2131165388) : 0);
        // With the interval switch off, both attributes are set to 0. With it on, each takes its
        // dimension resource in pixels.
        activity.galleryLayout.setIntAttribute(22,
                showInterval ? activity.getResources().getDimensionPixelOffset(2131165390) : 0);
        // Set custom screen lightness
        activity.setScreenLightness(customLightness, lightness);

        // The activity's layout mode is kept equal to the saved reading direction before it is
        // told the mode changed.
        activity.layoutMode = readingDirection;
        activity.onLayoutModeChanged();

        // Runs last, after every value is stored and applied. For example, if fullscreen was
        // stored true and the switch is now off, sizeChanged makes recreate true.
        if (recreate) {
            activity.recreate();
        }
    }
}
