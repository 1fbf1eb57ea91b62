/*
 * Tests the favorites scene's go-to-page and default-favorite dialogs on a scene attached with
 * pageCount 3. jump types text into the input dialog, presses the positive button and returns the
 * error text shown under the field, or null when none is visible. Page numbers are 1-based and
 * trimmed: with three pages "0" and "4" are rejected, while " 3 " moves to page index 2 and closes
 * the dialog.
 */
package com.hippo.ehviewer.ui.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.hippo.ehviewer.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChoiceDialog;
import unnamed.GuidePrefs;
import unnamed.TextInputDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesSceneTest {
    private FavoritesScene scene;

    @Before
    public void setUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        scene = new FavoritesScene();
        // Set before attaching, so the page checks work against three pages.
        scene.pageCount = 3;
        activity.getFragmentManager().beginTransaction().add(scene, "favorites").commitNow();
    }

    private String jump(TextInputDialog input, String text) {
        input.editText.setText(text);
        input.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The error view is the layout's second child. If it is absent or not visible, there is no
        // error.
        TextView error = (TextView) input.inputLayout.getChildAt(1);
        return error == null || error.getVisibility() != TextView.VISIBLE ? null
                : error.getText().toString();
    }

    @Test
    public void pageJumpMovesToValidPageAndRejectsOthers() {
        TextInputDialog input = scene.showGoToDialog();
        assertEquals("Not a number", jump(input, "x"));
        assertEquals("No such page", jump(input, "4"));
        assertEquals("No such page", jump(input, "0"));
        // Rejected input keeps the dialog open for another try.
        assertTrue(input.dialog.isShowing());
        assertEquals(null, jump(input, " 3 "));
        assertEquals(2, scene.helper.pageIndex);
        assertFalse(input.dialog.isShowing());
    }

    @Test
    public void defaultFavoriteChoiceStoresSlot() {
        GuidePrefs.putInt("default_favorite_2", 4);
        ChoiceDialog dialog = scene.showDefaultFavoriteDialog();
        ListView list = (ListView) dialog.params.view;
        // The stored slot's row (slot + 2) is the checked one.
        assertTrue(((CheckedTextView) list.getAdapter().getView(6, null, list)).isChecked());
        // Row 1 stores -1 for the slot, and the dialog closes on the pick.
        list.performItemClick(null, 1, 1);
        assertEquals(-1, GuidePrefs.getInt("default_favorite_2", -2));
        assertFalse(dialog.alert.isShowing());
    }
}
