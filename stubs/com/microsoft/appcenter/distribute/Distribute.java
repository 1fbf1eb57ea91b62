// Stands in for the App Center in-app update service (com.microsoft.appcenter.distribute.
// Distribute), which cannot be had here: it shows the two dialogs whose buttons the app's
// listeners handle and keeps the state of the update workflow.
package com.microsoft.appcenter.distribute;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.hippo.ehviewer.R;

import unnamed.OverlayPermissionClickListener;
import unnamed.PermissionCancelListener;
import unnamed.UpdateSetupFailedListener;

public class Distribute {

    public static final int STATE_INSTALLING = 1;
    public static final int STATE_COMPLETED = 2;

    /** The foreground activity. */
    public Activity mForegroundActivity;
    /** The dialog asking for the overlay permission. */
    public DialogInterface mOverlayPermissionDialog;
    /** The current update setup failed dialog. */
    public DialogInterface mUpdateSetupFailedDialog;
    public int state;

    /**
     * App Center's Distribute is a singleton reached through getInstance; here each instance is
     * built around the given activity.
     */
    public Distribute(Activity activity) {
        mForegroundActivity = activity;
    }

    /** Tells that the update setup failed; its button opens the install page. */
    public synchronized AlertDialog showUpdateSetupFailedDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mForegroundActivity)
                .setMessage(R.string.update_setup_failed)
                .setPositiveButton(android.R.string.ok, new UpdateSetupFailedListener(this))
                .create();
        mUpdateSetupFailedDialog = dialog;
        dialog.show();
        return dialog;
    }

    /** Asks for the overlay permission; its button opens the settings, a cancel installs anyway. */
    public synchronized AlertDialog showOverlayPermissionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mForegroundActivity)
                .setMessage(R.string.overlay_permission_needed)
                .setPositiveButton(android.R.string.ok, new OverlayPermissionClickListener(this))
                .setOnCancelListener(new PermissionCancelListener(this))
                .create();
        mOverlayPermissionDialog = dialog;
        dialog.show();
        return dialog;
    }

    /** Goes on installing the update. */
    public synchronized void continueInstalling() {
        state = STATE_INSTALLING;
    }

    /** Completes the update workflow. */
    public synchronized void completeWorkflow() {
        state = STATE_COMPLETED;
    }
}
