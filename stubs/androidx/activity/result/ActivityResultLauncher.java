// Stands in for androidx.activity.result.ActivityResultLauncher: starts an activity for a result
// from the activity that holds it.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityResultLauncher {

    public final Activity activity;
    public final int requestCode;

    public ActivityResultLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Launches the intent, with the given start options or none. */
    public void launch(Intent input, Bundle options) {
        // Starts the activity directly, unlike the library's abstract launcher.
        activity.startActivityForResult(input, requestCode, options);
    }
}
