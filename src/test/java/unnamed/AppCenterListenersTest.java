/*
 * Covers sending pending crash reports and two Distribute dialogs. processPendingErrors sends the
 * queued reports in insertion order and empties the queue. The dialog tests press the positive
 * button through click, which then idles the main looper so posted work runs before the test
 * checks the started intent and Distribute's state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.distribute.Distribute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AppCenterListenersTest {

    @Test
    public void pendingCrashReportsAreSent() {
        Crashes crashes = new Crashes();
        // Passing false while nothing is queued sends nothing.
        crashes.processPendingErrors(false);
        assertTrue(crashes.sent.isEmpty());
        crashes.mUnprocessedErrorReports.put(UUID.randomUUID(), "one");
        crashes.mUnprocessedErrorReports.put(UUID.randomUUID(), "two");
        // With true, both reports are sent in the order they were queued, and the queue is
        // emptied.
        crashes.processPendingErrors(true);
        assertEquals(List.of("one", "two"), crashes.sent);
        assertTrue(crashes.mUnprocessedErrorReports.isEmpty());
    }

    private static void click(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void overlayPermissionDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Distribute distribute = new Distribute(activity);
        AlertDialog dialog = distribute.showOverlayPermissionDialog();
        click(dialog);
        // The positive button opens the overlay-permission settings screen for this app's own
        // package.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());

        // Cancelling a second dialog clears the stored dialog reference and moves state to
        // STATE_INSTALLING.
        distribute.showOverlayPermissionDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(distribute.mOverlayPermissionDialog);
        assertEquals(Distribute.STATE_INSTALLING, distribute.state);
    }

    @Test
    public void updateSetupFailedDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Distribute distribute = new Distribute(activity);
        // Showing the dialog twice gives two instances, and only the newer one launches anything.
        AlertDialog old = distribute.showUpdateSetupFailedDialog();
        AlertDialog current = distribute.showUpdateSetupFailedDialog();

        // Clicking the older dialog starts no activity, but state still moves to STATE_COMPLETED.
        click(old);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Distribute.STATE_COMPLETED, distribute.state);

        // Clicking the current dialog opens a view intent for the install page with the failure
        // flag set, and two Distribute keys are recorded in ReportLog.
        click(current);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://install.appcenter.ms?update_setup_failed=true", intent.getDataString());
        assertTrue(ReportLog.keys.contains("Distribute.update_setup_failed_package_hash"));
        assertTrue(ReportLog.keys.contains("Distribute.tester_app_update_setup_failed_message"));
    }
}
