/*
 * Exercises the settings screen through its list view. rows flattens each visible row into
 * "title|summary" text. click finds a row by its title, taps it, then runs pending main-looper
 * work so that dialogs and list refreshes take effect. The tests check the initial rows and the
 * expand row, a single-choice dialog that writes its pick, and an edit-text dialog whose row
 * summary and stored value follow the entered text.
 */
package com.hippo.ehviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.Settings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Built in a field initializer, so JUnit's new instance per test gives each test a freshly
     * set-up activity.
     */
    private final SettingsActivity activity =
            Robolectric.buildActivity(SettingsActivity.class).setup().get();

    /** The title and summary lines of each row the screen shows. */
    public static List<String> rows(ListView list) {
        // A manual measure and layout make the list create its row children; without them
        // getChildCount would be 0. The 480x800 area limits how many rows are created.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // An empty summary still leaves a trailing bar, as in "Reading direction|".
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + "|"
                    + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        return rows;
    }

    /** Clicks the row whose title is the text. */
    public static void click(ListView list, String title) {
        int index = 0;
        // Matching the title plus the bar avoids a prefix hit on a longer title. If no row
        // matches, get runs past the end and throws. The rows are rebuilt on each pass.
        while (!rows(list).get(index).startsWith(title + "|")) {
            index++;
        }
        list.getChildAt(index).performClick();
        // Runs the work that a click posts, so the dialog or the refreshed rows exist when click
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsItsRowsAndTheExpandRowShowsTheRest() {
        assertEquals("[Reading direction|, Site address|Not set, Identity cookie|, Advanced|]",
                rows(activity.list).toString());
        // Expanding replaces the Advanced row with Hosts instead of appending Hosts after it.
        click(activity.list, "Advanced");
        assertEquals("[Reading direction|, Site address|Not set, Identity cookie|, Hosts|]",
                rows(activity.list).toString());
    }

    @Test
    public void listSettingChecksTheStoredValueAndStoresThePick() {
        // Seeds the stored value 0 so that the dialog's checked position can be compared with it.
        Settings.putIntToStr("reading_direction", 0);
        click(activity.list, "Reading direction");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Position 2 picks the third entry. The dialog stores 2 and dismisses itself.
        dialog.getListView().performItemClick(null, 2, 2);
        assertEquals(2, Settings.getIntFromStr("reading_direction", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editTextSummaryFollowsItsValue() {
        for (String text : new String[]{"http://example.test/", ""}) {
            click(activity.list, "Site address");
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(unnamed.R.id.edit_text)).setText(text);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // This click happens outside click(), so the looper is idled here before the rows are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // Row 1 is Site address. An empty value shows "Not set" instead of an empty summary.
            assertEquals(text.isEmpty() ? "Site address|Not set" : "Site address|" + text,
                    rows(activity.list).get(1));
            // An emptied address is removed, so the default site applies again.
            assertEquals(text, Settings.getString("gallery_site_url", ""));
        }
    }
}
