package unnamed;

import android.content.DialogInterface;

import com.microsoft.appcenter.distribute.Distribute;

public class PermissionCancelListener implements DialogInterface.OnCancelListener {
    public final Distribute distribute;

    public PermissionCancelListener(Distribute distribute) {
        this.distribute = distribute;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // A cancelled dialog counts as a denial: log it and carry on installing. The dialog
        // field is reset before installing goes on.
        this.distribute.mOverlayPermissionDialog = null;
        CompatUtils.logDebug("AppCenterDistribute", "Permission request on alert system windows denied. Continue installing...");
        this.distribute.continueInstalling();
    }
}
