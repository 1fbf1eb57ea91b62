/*
 * Checks a dialog built around one EditText. It prefills the text with the cursor at the end and
 * shows the hint. A DONE editor action acts as a tap on the positive button, but only once the
 * dialog has been shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextInputDialogTest {

    @Test
    public void prefillsAndEditorActionClicksPositiveOnceCreated() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextInputDialog input = new TextInputDialog(activity, "abc", "Name");
        // The cursor sits after the three characters of abc.
        assertEquals(3, input.editText.getSelectionStart());
        assertEquals("Name", input.editText.getHint().toString());
        // Not consumed before the dialog exists.
        assertFalse(input.onEditorAction(input.editText, EditorInfo.IME_ACTION_DONE, null));
        int[] clicks = {0};
        input.setPositiveButton(android.R.string.ok, (d, w) -> clicks[0]++);
        input.show();
        input.onEditorAction(input.editText, EditorInfo.IME_ACTION_DONE, null);
        // The click is counted only after the main looper idles, so it is delivered through that
        // looper rather than inside onEditorAction.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
    }
}
