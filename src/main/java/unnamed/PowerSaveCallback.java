/*
 * start creates a monitor and reads its mode once, and onChanged reads it again. Every value goes
 * to the system UI mode service as the app's night mode and is also kept in nightMode.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;

/**
 * Night mode that follows battery saver: on when it is on (mode 2), off when it is off (mode 1).
 */
public class PowerSaveCallback {
    public final Context context;
    public PowerSaveMonitor monitor;
    public int nightMode;

    public PowerSaveCallback(Context context) {
        this.context = context;
    }

    public void start() {
        monitor = new PowerSaveMonitor(this, context);
        monitor.setup(context);
        apply(monitor.getNightMode());
    }

    /**
     * Needs start to have run first, since monitor is null until then.
     */
    public void onChanged() {
        apply(monitor.getNightMode());
    }

    private void apply(int mode) {
        nightMode = mode;
        ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE))
                .setApplicationNightMode(mode);
    }
}
