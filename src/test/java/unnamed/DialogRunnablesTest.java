/*
 * Robolectric tests for two dialog helpers, each run inside a real activity created with setup().
 * The first checks that the message runnable renders HTML and shows a visible OK button. The
 * second checks that a dismiss listener assigned after show() still receives the dismissed dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogRunnablesTest {

    @Test
    public void messageDialogShowsHtmlWithOkButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MessageDialogRunnable(activity, "<b>Bold</b> text").run();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // The HTML is rendered as styled text, so the plain string keeps only the words and drops
        // the <b> tags.
        assertEquals("Bold text", message.getText().toString());
        // 0 is View.VISIBLE.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == 0);
    }

    @Test
    public void dismissListenerSetAfterCreateIsToldOnDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogBuilder builder = new DialogBuilder(activity);
        DialogHolder shown = builder.show();
        DialogInterface[] told = {null};
        // The listener is set only after show(), so the assertion passes only if the builder reads
        // this field when dismissing rather than when creating the dialog.
        builder.dismissListener = d -> told[0] = d;
        builder.dismiss();
        // Dialog dismiss callbacks are delivered through the main looper's message queue, so it
        // must be drained before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, told[0]);
    }
}
