/*
 * A view that can start a platform drag-and-drop with itself as the drag shadow. The long-click
 * listener is set once in the constructor. onTouchEvent records where each press began in downX
 * and downY. startDrag attaches dragListener just before the drag starts.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view that starts a drag when long-pressed inside its handle bounds, if a drag listener is set.
 */
public class DragTarget extends View {
    public final Rect bounds = new Rect();
    public View.OnDragListener dragListener;
    public float downX;
    public float downY;
    public boolean dragging;

    public DragTarget(Context context) {
        super(context);
        setOnLongClickListener(new DragLongClickListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down position is kept; later moves do not overwrite it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    public void startDrag(boolean fromLongClick) {
        dragging = true;
        setOnDragListener(dragListener);
        // The clip holds an empty plain-text item and the local state is null, so no data travels
        // with the drag.
        startDragAndDrop(ClipData.newPlainText("", ""), new View.DragShadowBuilder(this), null, 0);
        if (fromLongClick) {
            // A long click leaves the view pressed; clearing it stops the pressed look from
            // lasting through the drag.
            setPressed(false);
        }
    }
}
