/*
 * A ListView driven by touches forwarded from another view. forwardTouchEvent maps the pointer to
 * an adapter position and selects it, and on ACTION_UP it also performs the item click.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A popup's list that takes touches forwarded from the view that opened it: the item under the
 * finger is selected, and lifting the finger clicks it.
 */
public class DropDownList extends ListView {
    public DropDownList(Context context) {
        super(context);
    }

    /** Returns whether the forwarded event fell on the list. */
    public boolean forwardTouchEvent(MotionEvent event, int activePointerId) {
        // An event that does not contain the active pointer gives -1, and the event is not
        // handled.
        int index = event.findPointerIndex(activePointerId);
        if (index < 0) {
            return false;
        }
        // pointToPosition reads the point in this list's own coordinates, so the caller must
        // translate the event first.
        int position = pointToPosition((int) event.getX(index), (int) event.getY(index));
        if (position == AdapterView.INVALID_POSITION) {
            return false;
        }
        setSelection(position);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // getChildAt takes a child index, not an adapter position. Position 12 with first
            // visible position 10 is child 2.
            performItemClick(getChildAt(position - getFirstVisiblePosition()), position,
                    getItemIdAtPosition(position));
        }
        return true;
    }
}
