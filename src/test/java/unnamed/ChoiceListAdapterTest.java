/*
 * Checks how ChoiceListAdapter turns a ChoiceListModel into rows. The row at the model's checked
 * index is checked, each row's left padding comes from paddings, and layoutMode chooses between
 * one line and unlimited lines. A reused row must be updated in place for its new position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckedTextView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceListAdapterTest {

    @Test
    public void rowsFollowCheckedLineAndPaddingRules() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Items "a" and "b", checked index 1, left paddings 5 and 9 by position.
        ChoiceListModel model = new ChoiceListModel(new String[]{"a", "b"}, 1,
                new int[][]{{5}, {9}});
        ChoiceListAdapter adapter = new ChoiceListAdapter(model);
        ListView list = new ListView(activity);
        CheckedTextView row = (CheckedTextView) adapter.getView(0, null, list);
        // The first row's top padding is kept to compare with the bottom padding after reuse.
        int top = row.getPaddingTop();
        assertFalse(row.isChecked());
        assertEquals(1, row.getMaxLines());
        assertEquals(5, row.getPaddingLeft());

        // layoutMode 1 switches rows to unlimited lines.
        model.layoutMode = 1;
        // The row view is reused for another position.
        assertTrue(row == adapter.getView(1, row, list));
        assertTrue(row.isChecked());
        assertEquals(Integer.MAX_VALUE, row.getMaxLines());
        assertEquals(9, row.getPaddingLeft());
        // Vertical padding survives reuse: the bottom padding matches the top padding read
        // earlier.
        assertEquals(top, row.getPaddingBottom());

        // A null item array gives zero rows.
        assertEquals(0, new ChoiceListAdapter(
                new ChoiceListModel(null, 0, model.paddings)).getCount());
    }
}
