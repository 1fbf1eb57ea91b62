package unnamed;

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
        this.powerManager = (PowerManager)context.getSystemService("power");
    }

    @Override
    public IntentFilter getIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // Only power save toggles trigger a recheck.
        intentFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
        return intentFilter;
    }

    @Override
    public int getNightMode() {
        // Power save on maps to 2 and off maps to 1.
        return this.powerManager.isPowerSaveMode() ? 2 : 1;
    }

    @Override
    public void notifyChanged() {
        // Forwards only the change notice. Callers read the new mode through getNightMode.
        this.callback.onChanged();
    }
}
