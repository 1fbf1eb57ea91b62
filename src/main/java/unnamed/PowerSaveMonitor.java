package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.PowerManager;

public class PowerSaveMonitor extends StateObserver
{
    public final PowerSaveCallback callback;
    public final PowerManager powerManager;

    public PowerSaveMonitor(PowerSaveCallback callback, final Context context)
    {
        super(callback, 2);
        this.callback = callback;
        this.powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
    }

    @Override
    public IntentFilter getIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // Only power save toggles trigger a recheck.
        intentFilter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        return intentFilter;
    }

    @Override
    public int getNightMode() {
        // Power save on maps to MODE_NIGHT_YES and off maps to MODE_NIGHT_NO.
        return this.powerManager.isPowerSaveMode() ? UiModeManager.MODE_NIGHT_YES : UiModeManager.MODE_NIGHT_NO;
    }

    @Override
    public void notifyChanged() {
        // Forwards only the change notice. Callers read the new mode through getNightMode.
        this.callback.onChanged();
    }
}
