/*
 * Works as a frame layout but, while views are animating out, draws tagged children in a custom
 * order. The constructor finds the framework's hidden list of disappearing children by reflection
 * and adds a placeholder view. Each dispatchDraw gathers tagged visible and disappearing views,
 * sorts them with the hosting context's comparator, and sets the sorting flag. drawChild then
 * paints the whole sorted list in place of the placeholder and skips those views at their usual
 * turn, and the list is emptied after every draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Draws tagged children that show, and ones still animating out, in the host comparator's order.
 * They are all drawn at the moment the placeholder child comes up.
 */
public class SortedChildFrameLayout extends FrameLayout {
    /**
     * Reflected handle to ViewGroup's private disappearing-children list; it stays null if the
     * lookup fails, which turns off both the placeholder and all sorting.
     */
    public Field disappearingChildrenField;
    public View placeholderView;
    public ArrayList disappearingChildren;
    public boolean sorting;
    public ArrayList sortedChildren;
    
    public SortedChildFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        try {
            disappearingChildrenField = ViewGroup.class.getDeclaredField("mDisappearingChildren");
            disappearingChildrenField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        
        if (disappearingChildrenField != null) {
            placeholderView = new View(context);
            // The placeholder is child 0 with match-parent size, so the sorted group draws first.
            addView(placeholderView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }
    
    @Override
    public void dispatchDraw(Canvas canvas) {
        // The framework may create its list lazily, so the read is retried on each draw until it
        // returns a non-null list.
        if (disappearingChildrenField != null && disappearingChildren == null) {
            try {
                disappearingChildren = (ArrayList) disappearingChildrenField.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        
        boolean shouldSort = false;
        // Sorting happens only when something is animating out, there is a child besides the
        // placeholder, and the context supplies a comparator.
        if (disappearingChildren != null && disappearingChildren.size() > 0 && getChildCount() > 1) {
            SceneHolder holder = null;
            Context context = getContext();
            if (context instanceof SceneHolder) {
                holder = (SceneHolder) context; 
            }
            
            if (holder != null) {
                // collect shown tagged children and disappearing children, then sort them together
                if (sortedChildren == null) sortedChildren = new ArrayList();
                
                ArrayList disappearing = disappearingChildren;
                ArrayList sorted = sortedChildren;
                
                // The index starts at 1 to skip the placeholder.
                for (int i = 1, childCount = getChildCount(); i < childCount; i++) {
                    View view = getChildAt(i);
                    if (view.getVisibility() == View.VISIBLE && view.getTag(2131296503) != null) {
                        sorted.add(view);
                    }
                }
                
                for (int i = 0, disappearingCount = disappearing.size(); i < disappearingCount; i++) {
                    View view = (View) disappearing.get(i);
                    if (view.getTag(2131296503) != null) {
                        sorted.add(view);
                    }
                }
                
                Collections.sort(sorted, holder.childComparator);
                
                shouldSort = true;
            }
        }
        
        sorting = shouldSort;
        super.dispatchDraw(canvas);
        
        // Clearing after the draw keeps the next draw from starting with stale entries.
        if (sortedChildren != null) {
            sortedChildren.clear();
        }
        
        sorting = false;
    }
    
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (sorting) {
            ArrayList sorted = sortedChildren;
            if (child == placeholderView) {
                boolean more = false;
                for (int i = 0, sortedCount = sorted.size(); i < sortedCount; i++) {
                    more |= super.drawChild(canvas, (View) sorted.get(i), drawingTime);
                }
                return more;
            } else {
                // Views in the sorted list were already drawn with the placeholder, so drawing
                // them here would paint them twice.
                if (sorted.contains(child)) {
                    return false;
                }
            }
        }
        
        return super.drawChild(canvas, child, drawingTime);
    }
}
