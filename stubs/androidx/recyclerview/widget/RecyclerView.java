// Stands in for androidx's RecyclerView: only scrolling and its scroll listeners, its layout
// manager, clipping to padding and the decorations it draws under its children are here. A
// scroll starts the dragging state (1); stopScroll returns to idle (0).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.RecyclerDecoration;
import unnamed.RecyclerState;

public class RecyclerView extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    public int scrollState = SCROLL_STATE_IDLE;
    public final ArrayList<RecyclerDecoration> itemDecorations = new ArrayList<>();
    public final RecyclerState state = new RecyclerState();
    public LayoutManager mLayout;
    public boolean mClipToPadding = true;

    public RecyclerView(Context context) {
        super(context);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        // Any earlier manager is simply replaced, with no detach or layout request as in the
        // library.
        layout.mRecyclerView = this;
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        mClipToPadding = clipToPadding;
        super.setClipToPadding(clipToPadding);
    }

    public void addItemDecoration(RecyclerDecoration decoration) {
        setWillNotDraw(false);
        itemDecorations.add(decoration);
        invalidate();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (RecyclerDecoration decoration : itemDecorations) {
            decoration.onDraw(c, this, state);
        }
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    public void scrollBy(int x, int y) {
        // The library's scrollBy leaves the scroll state unchanged.
        setScrollState(SCROLL_STATE_DRAGGING);
        // Moves the view's own scrollX, which the library's scrollTo ignores and which
        // LinearLayoutManager reads here.
        super.scrollBy(x, y);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, x, y);
        }
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    /** Lays out a list; mRecyclerView is the list it is set on. */
    public static class LayoutManager {
        public RecyclerView mRecyclerView;
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
