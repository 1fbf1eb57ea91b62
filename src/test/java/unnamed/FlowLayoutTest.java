/*
 * Measures and lays out a FlowLayout of four 40x10 children, one of them GONE, within at most 100
 * px of width. It checks the row wrapping, the spacing and the per-child row tag, first
 * left-to-right and then mirrored for right-to-left.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    private FlowLayout layout(int direction) {
        // The attributes give 4 px between items in a row and 6 px between rows.
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemSpacing, "4px").addAttribute(R.attr.lineSpacing, "6px").build());
        layout.setLayoutDirection(direction);
        for (int i = 0; i < 4; i++) {
            View child = new View(layout.getContext());
            // The third child is GONE, so it must take no space and get no row.
            child.setVisibility(i == 2 ? View.GONE : View.VISIBLE);
            layout.addView(child, new ViewGroup.MarginLayoutParams(40, 10));
        }
        // AT_MOST 100 lets the layout shrink to its widest row, while UNSPECIFIED height lets it
        // grow for as many rows as needed.
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        return layout;
    }

    private static String box(View v) {
        return v.getLeft() + "," + v.getTop() + "," + v.getRight() + "," + v.getBottom() + "@" + v.getTag(R.id.row);
    }

    @Test
    public void wrapsIntoRowsWithSpacing() {
        FlowLayout layout = layout(View.LAYOUT_DIRECTION_LTR);
        // Row 0 is 40 + 4 + 40 = 84. Adding the last visible child would need 84 + 4 + 40 = 128 >
        // 100, so it wraps.
        assertEquals(84, layout.getMeasuredWidth());
        // Two rows of 10 with 6 between give 26.
        assertEquals(26, layout.getMeasuredHeight());
        assertEquals(2, layout.lineCount);
        assertEquals("0,0,40,10@0", box(layout.getChildAt(0)));
        assertEquals("44,0,84,10@0", box(layout.getChildAt(1)));
        // A GONE child's row tag is -1.
        assertEquals(-1, layout.getChildAt(2).getTag(R.id.row));
        assertEquals("0,16,40,26@1", box(layout.getChildAt(3)));
    }

    @Test
    public void mirrorsInRtl() {
        FlowLayout layout = layout(View.LAYOUT_DIRECTION_RTL);
        assertEquals("44,0,84,10@0", box(layout.getChildAt(0)));
        assertEquals("0,0,40,10@0", box(layout.getChildAt(1)));
        assertEquals("44,16,84,26@1", box(layout.getChildAt(3)));
        // In RTL the left padding is the end padding: the first child still starts at the right.
        layout.setPadding(8, 0, 0, 0);
        // Width 92 less the 8 px left padding leaves the same 84 px of content. In RTL the first
        // child is still placed against the right edge, at 52..92.
        layout.layout(0, 0, 92, 26);
        assertEquals("52,0,92,10@0", box(layout.getChildAt(0)));
        assertEquals("8,0,48,10@0", box(layout.getChildAt(1)));
    }
}
