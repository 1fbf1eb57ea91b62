/*
 * Dialog button handler that opens the system settings screen for the draw-over-other-apps
 * permission, scoped to the package of the Distribute instance's foreground activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.microsoft.appcenter.distribute.Distribute;

public class OverlayPermissionClickListener implements DialogInterface.OnClickListener {

    public final Distribute distribute;

    public OverlayPermissionClickListener(Distribute distribute) {
        this.distribute = distribute;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "package:" URI, for example "package:com.example.app", limits the settings screen to
        // this package. mForegroundActivity must be non-null when the button is clicked.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(StringBuilderFactory.create("package:").append(distribute.mForegroundActivity.getPackageName()).toString()));
        distribute.mForegroundActivity.startActivity(intent);
    }
}
