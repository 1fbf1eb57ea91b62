package unnamed;

import static org.junit.Assert.*;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.hippo.easyrecyclerview.FastScroller;
import com.hippo.ehviewer.widget.SearchBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AnimatorListenersTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void callbacksHearStartAndEnd() {
        ArrayList<String> heard = new ArrayList<>();
        AnimationCallbacks callbacks = new AnimationCallbacks(new ColorDrawable());
        callbacks.register(new Animatable2.AnimationCallback() {
            @Override public void onAnimationStart(Drawable d) { heard.add("start"); }
            @Override public void onAnimationEnd(Drawable d) { heard.add("end"); }
        });
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        callbacks.listenTo(animator);
        animator.start();
        animator.cancel();
        assertEquals("[start, end]", heard.toString());
    }

    @Test
    public void expandFadesLayersAndSettlesState() {
        ExpandableView expandable = new ExpandableView(new View(context), new GradientDrawable(), new GradientDrawable());
        expandable.expand();
        expandable.animator.setCurrentFraction(0.5f);
        assertEquals(127, expandable.firstLayer.getAlpha());
        assertEquals(1, expandable.state);
        expandable.animator.end();
        assertEquals(2, expandable.state);
        expandable.collapse();
        expandable.animator.end();
        assertEquals(0, expandable.state);
        assertFalse(expandable.secondLayer.isVisible());
    }

    @Test
    public void cancelledExpandKeepsAnimatingState() {
        ExpandableView expandable = new ExpandableView(new View(context), new GradientDrawable(), new GradientDrawable());
        expandable.expand();
        expandable.animator.cancel();
        assertEquals(1, expandable.state);
        expandable.expand();
        expandable.animator.end();
        assertEquals(2, expandable.state);
    }

    @Test
    public void sheetAndHolderFollowAnimatedValue() {
        SheetBackground background = new SheetBackground(10f);
        BottomSheetBehavior behavior = new BottomSheetBehavior(background);
        behavior.interpolatorAnimator.setCurrentFraction(0.5f);
        assertEquals(5f, background.getCornerRadius(), 0.01f);
        behavior.materialShapeDrawable = null;
        behavior.interpolatorAnimator.setCurrentFraction(1f);
        ScalableViewHolder holder = new ScalableViewHolder(new View(context));
        holder.animateScale(1f, 2f).end();
        assertEquals(2f, holder.targetView.getScaleY(), 0f);
    }

    @Test
    public void fastScrollerHidesUnlessCancelled() {
        FastScroller scroller = new FastScroller(context);
        scroller.hide();
        scroller.show();
        assertEquals(View.VISIBLE, scroller.getVisibility());
        scroller.hide();
        scroller.hideAnimator.end();
        assertEquals(View.INVISIBLE, scroller.getVisibility());
    }

    @Test
    public void searchBarAnimatingUntilContainerHidden() {
        SearchBar bar = new SearchBar(context);
        ObjectAnimator animator = bar.hideSearchContainer();
        assertTrue(bar.animating);
        animator.end();
        assertFalse(bar.animating);
        assertEquals(View.GONE, bar.searchContainer.getVisibility());
    }

    @Test
    public void snackbarFadesContentThenDismisses() {
        FrameLayout parent = new FrameLayout(context);
        SnackbarContentLayout content = new SnackbarContentLayout(context);
        content.a.setVisibility(View.GONE);
        content.a.setAlpha(0.3f);
        content.a_2.setAlpha(0.3f);
        TransientBar bar = new TransientBar(parent, content);
        bar.show();
        ValueAnimator animator = bar.animateViewOut(2);
        assertEquals(1f, content.a_2.getAlpha(), 0f);
        assertEquals(0.3f, content.a.getAlpha(), 0f);
        animator.end();
        assertEquals(2, bar.dismissEvent);
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void switchCheckedWhenAnimationStarts() {
        CheckBox box = new CheckBox(context);
        Animator animator = new ControlledSwitchTarget(box).animateOn(1000);
        assertTrue(box.isChecked());
        animator.cancel();
    }

    @Test
    public void boundsRestoredOnlyWhenNotCancelled() {
        View view = new View(context);
        BoundsAnimator bounds = new BoundsAnimator();
        ObjectAnimator cancelled = bounds.createAnimator(view, new Rect(0, 0, 5, 5), new Rect(0, 0, 9, 9), null, 1, 2, 3, 4);
        cancelled.start();
        cancelled.cancel();
        assertEquals(0, view.getRight());
        ObjectAnimator animator = bounds.createAnimator(view, new Rect(0, 0, 5, 5), new Rect(0, 0, 9, 9), null, 1, 2, 3, 4);
        animator.start();
        animator.end();
        assertNull(view.getClipBounds());
        assertEquals(new Rect(1, 2, 3, 4), new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
    }
}
