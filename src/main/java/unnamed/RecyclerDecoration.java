/*
 * Base for list decorations; subclasses draw on the canvas, given the list and its drawing state.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A decoration that a list draws under its children (RecyclerView.addItemDecoration).
 */
public abstract class RecyclerDecoration {

    public abstract void onDraw(Canvas c, RecyclerView parent, RecyclerState state);
}
