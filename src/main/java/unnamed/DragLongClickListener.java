package unnamed;

import android.view.View;

import java.util.Objects;

public class DragLongClickListener implements View.OnLongClickListener {

    public final DragTarget owner;

    public DragLongClickListener(DragTarget dragTarget) {
        this.owner = dragTarget;
    }

    @Override
    public boolean onLongClick(View view) {
        DragTarget dragTarget = this.owner;
        if (dragTarget.dragListener == null) {
            return false;
        }
        if (!dragTarget.bounds.contains((int) dragTarget.downX, (int) dragTarget.downY)) {
            return false;
        }
        DragTarget dragTarget2 = this.owner;
        Objects.requireNonNull(dragTarget2.dragListener);
        dragTarget2.startDrag(true);
        return true;
    }
}
