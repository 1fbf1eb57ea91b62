/*
 * Drives the settings screen down to the Hosts page through list clicks, with two hosts inserted
 * directly into the HOSTS table of hosts.db, then deletes the first host from its edit dialog. It
 * checks that the adapter refreshes to the remaining host, that the dialog closes, and that
 * popping the fragment back stack shows the settings list again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;

import com.hippo.ehviewer.ui.SettingsActivity;
import com.hippo.ehviewer.ui.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HostEditorTest {

    @Test
    public void deleteButtonRemovesHostRefreshesListAndCloses() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Hosts hosts = new Hosts(activity, "hosts.db");
        for (String host : new String[]{"a.example", "b.example"}) {
            ContentValues values = new ContentValues();
            values.put("HOST", host);
            hosts.db.insert("HOSTS", null, values);
        }
        SettingsActivityTest.click(activity.list, "Advanced");
        SettingsActivityTest.click(activity.list, "Hosts");
        // Opening the Hosts page hides the settings list, and the page's fragment sits in
        // android.R.id.content.
        assertEquals(View.GONE, activity.list.getVisibility());
        HostsFragment fragment = (HostsFragment) activity.getFragmentManager()
                .findFragmentById(android.R.id.content);
        assertEquals(2, fragment.adapter.getCount());

        ((ListView) fragment.getView()).performItemClick(null, 0, 0);
        // The item click at position 0 opened an editor for the first host, a.example, and that
        // editor is the latest dialog shown.
        DialogHolder dialog = (DialogHolder) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete).performClick();
        // After the delete the adapter holds only b.example, which shows the list was reloaded
        // from the table.
        assertEquals(1, fragment.adapter.getCount());
        assertEquals("b.example", fragment.adapter.getItem(0));
        assertFalse(dialog.isShowing());

        // Back pops the page (Robolectric's activity only finishes on onBackPressed).
        activity.getFragmentManager().popBackStackImmediate();
        assertEquals(View.VISIBLE, activity.list.getVisibility());
    }
}
