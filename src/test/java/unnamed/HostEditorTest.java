package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;

import com.hippo.ehviewer.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostEditorTest {

    @Test
    public void deleteButtonRemovesHostRefreshesListAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostsFragment fragment = new HostsFragment();
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        for (String host : new String[]{"a.example", "b.example"}) {
            ContentValues values = new ContentValues();
            values.put("HOST", host);
            fragment.hosts.db.insert("HOSTS", null, values);
        }
        fragment.notifyHostsChanged(true);

        DialogHolder dialog = new HostEditor(fragment).show(" A.Example ");
        dialog.findViewById(R.id.delete).performClick();

        assertEquals(1, fragment.adapter.getCount());
        assertEquals("b.example", fragment.adapter.getItem(0));
        assertFalse(dialog.isShowing());
    }
}
