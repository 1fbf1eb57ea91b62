/*
 * Checks how animator and transition listeners in several view, drawable and action-bar classes
 * react to start, end and cancel. Each test builds the object, drives its Animator or transition
 * by hand with start, end, cancel or setCurrentFraction, and then checks the view state those
 * listeners leave behind. A Robolectric Activity supplies the context for every view.
 */
package unnamed;

import static org.junit.Assert.*;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.*;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.hippo.easyrecyclerview.FastScroller;
import com.hippo.ehviewer.widget.SearchBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimatorListenersTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own Activity.
     */
    private final Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void callbacksHearStartAndEnd() {
        ArrayList<String> heard = new ArrayList<>();
        AnimationCallbacks callbacks = new AnimationCallbacks(new ColorDrawable());
        callbacks.register(new Animatable2.AnimationCallback() {
            @Override public void onAnimationStart(Drawable d) { heard.add("start"); }
            @Override public void onAnimationEnd(Drawable d) { heard.add("end"); }
        });
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Cancelling a started animator still fires an end callback after the start one, so the
        // registered callback hears exactly start, then end.
        callbacks.listenTo(animator);
        animator.start();
        animator.cancel();
        assertEquals("[start, end]", heard.toString());
    }

    @Test
    public void expandFadesLayersAndSettlesUnlessCancelled() {
        ExpandableView view = new ExpandableView(new View(ctx), new GradientDrawable(), new GradientDrawable());
        view.expand();
        // At half progress the first layer's alpha is half of 255, 127.5, which is stored as 127.
        view.animator.setCurrentFraction(0.5f);
        assertEquals(127, view.firstLayer.getAlpha());
        // A cancelled expand leaves state at 1, while an expand that runs to its end settles at 2.
        // A collapse that ends returns to 0 and hides the second layer.
        view.animator.cancel();
        assertEquals(1, view.state);
        view.expand();
        view.animator.end();
        assertEquals(2, view.state);
        view.collapse();
        view.animator.end();
        assertEquals(0, view.state);
        assertFalse(view.secondLayer.isVisible());
    }

    @Test
    public void sheetAndHolderFollowAnimatedValue() {
        SheetBackground background = new SheetBackground(10f);
        BottomSheetBehavior behavior = new BottomSheetBehavior(background);
        // At fraction 0.5 the corner radius is 5, half of the 10 the background was built with.
        behavior.interpolatorAnimator.setCurrentFraction(0.5f);
        assertEquals(5f, background.getCornerRadius(), 0.01f);
        View view = new View(ctx);
        // Ending the scale animation at once leaves scaleY at its end value, 2.
        new ScalableViewHolder(view).animateScale(1f, 2f).end();
        assertEquals(2f, view.getScaleY(), 0f);
    }

    @Test
    public void fastScrollerHidesUnlessCancelled() {
        FastScroller scroller = new FastScroller(ctx);
        scroller.hide();
        // show() arrives while the hide is still pending, and the scroller stays VISIBLE. Only a
        // hide that runs to its end sets INVISIBLE.
        scroller.show();
        assertEquals(View.VISIBLE, scroller.getVisibility());
        scroller.hide();
        scroller.hideAnimator.end();
        assertEquals(View.INVISIBLE, scroller.getVisibility());
    }

    @Test
    public void searchBarAnimatingUntilContainerHidden() {
        SearchBar bar = new SearchBar(ctx);
        // The animating flag is raised from hideSearchContainer until its animator ends, and at
        // that point the container is GONE.
        Animator hide = bar.hideSearchContainer();
        assertTrue(bar.animating);
        hide.end();
        assertFalse(bar.animating);
        assertEquals(View.GONE, bar.searchContainer.getVisibility());
    }

    @Test
    public void snackbarFadesVisibleContentThenDismisses() {
        FrameLayout parent = new FrameLayout(ctx);
        SnackbarContentLayout content = new SnackbarContentLayout(ctx);
        // The action view is GONE, so animateViewOut leaves its alpha at 0.3 rather than fading
        // it; only visible content is animated.
        content.actionView.setVisibility(View.GONE);
        content.actionView.setAlpha(0.3f);
        TransientBar bar = new TransientBar(parent, content);
        bar.show();
        Animator animator = bar.animateViewOut(2);
        assertEquals(0.3f, content.actionView.getAlpha(), 0f);
        // Ending the animator reports the dismiss event 2 given to animateViewOut and removes the
        // bar from the parent.
        animator.end();
        assertEquals(2, bar.dismissEvent);
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void switchCheckedWhenAnimationStarts() {
        CheckBox box = new CheckBox(ctx);
        // The box is checked when the animation starts, so even an animation cancelled straight
        // away leaves it checked.
        new ControlledSwitchTarget(box).animateOn(1000).cancel();
        assertTrue(box.isChecked());
    }

    @Test
    public void boundsRestoredOnlyWhenNotCancelled() {
        View view = new View(ctx);
        BoundsAnimator bounds = new BoundsAnimator();
        Rect from = new Rect(0, 0, 5, 5);
        Animator animator = bounds.createAnimator(view, from, new Rect(0, 0, 9, 9), null, 1, 2, 3, 4);
        animator.start();
        // After a cancel the view's right edge stays 0.
        animator.cancel();
        assertEquals(0, view.getRight());
        animator = bounds.createAnimator(view, from, new Rect(0, 0, 9, 9), null, 1, 2, 3, 4);
        animator.start();
        // After a normal end the clip bounds are null and the right edge is 3, the third of the
        // four trailing ints.
        animator.end();
        assertNull(view.getClipBounds());
        assertEquals(3, view.getRight());
    }

    @Test
    public void fadeEndRestoresAlphaOnce() {
        View view = new View(ctx);
        view.setAlpha(0.8f);
        FadeTransition fade = new FadeTransition();
        ValueAnimator animator = fade.createAnimator(view, 1f, 0f);
        animator.start();
        // Ending the fade puts back the view's alpha from before the fade, 0.8, rather than the
        // end value 0, and the listener removes itself, so callbacks is empty.
        animator.end();
        assertEquals(0.8f, view.getAlpha(), 0.001f);
        assertTrue(fade.callbacks.isEmpty());
    }

    @Test
    public void exitTransitionHidesFragmentShowsOthers() {
        View fragment = new View(ctx), other = new View(ctx);
        other.setVisibility(View.INVISIBLE);
        ViewTransition transition = new ViewTransition();
        // When the transition ends, the fragment view is hidden, the other views become VISIBLE,
        // and the listener is unregistered.
        new FragmentTransitionHelper().scheduleHideFragmentView(transition, fragment, new ArrayList<>(List.of(other)));
        transition.start();
        transition.end();
        assertEquals(View.GONE, fragment.getVisibility());
        assertEquals(View.VISIBLE, other.getVisibility());
        assertTrue(transition.callbacks.isEmpty());
    }

    @Test
    public void platformExitTransitionHidesFragmentShowsOthers() {
        ArrayList<Transition.TransitionListener> listeners = new ArrayList<>();
        // This Fade records listeners in a list, so the test can fire them by hand and see them
        // removed.
        Transition fade = new Fade() {
            @Override public Transition addListener(TransitionListener l) { listeners.add(l); return this; }
            @Override public Transition removeListener(TransitionListener l) { listeners.remove(l); return this; }
        };
        View fragment = new View(ctx), other = new View(ctx);
        other.setVisibility(View.GONE);
        new TransitionController().scheduleHideFragmentView(fade, fragment, new ArrayList<>(List.of(other)));
        // Start and end are fired in order through the single registered listener.
        listeners.get(0).onTransitionStart(fade);
        listeners.get(0).onTransitionEnd(fade);
        assertEquals(View.GONE, fragment.getVisibility());
        assertEquals(View.VISIBLE, other.getVisibility());
        assertTrue(listeners.isEmpty());
    }

    @Test
    public void mirrorEndsParentTransitionBeforeDraw() {
        FrameLayout root = new FrameLayout(ctx), parent = new FrameLayout(ctx);
        View view = new View(ctx);
        parent.addView(view);
        root.addView(parent);
        ctx.setContentView(root);
        // The mirror stands in for a view that its parent is still animating out.
        ViewMirror mirror = new ViewMirror(view);
        root.addView(mirror);
        mirror.setHostAndView(parent, view);
        // startViewTransition before removeView keeps the view as a disappearing child. The next
        // pre-draw must end that transition, which detaches the view and clears the mirror's
        // movingView.
        parent.startViewTransition(view);
        parent.removeView(view);
        root.getViewTreeObserver().dispatchOnPreDraw();
        assertFalse(view.isAttachedToWindow());
        assertNull(mirror.movingView);
        // Detaching the mirror also clears the overlay recorded for the view.
        root.removeView(mirror);
        assertNull(ViewMirror.getOverlay(view));
    }

    @Test
    public void hideEndResetsBarAndDestroysDeferredModeOnce() {
        ActionBarContainer container = new ActionBarContainer(ctx);
        View content = new View(ctx);
        content.setTranslationY(5f);
        int[] insets = new int[1];
        DecorActionBar bar = new DecorActionBar(new ActionBarOverlayLayout(ctx) {
            // Each call to requestFitSystemWindows is counted in insets[0].
            @Override public void requestFitSystemWindows() { insets[0]++; }
        }, container, content);
        ArrayList<String> selection = new ArrayList<>(List.of("a"));
        ActionModeCallback callback = new ActionModeCallback(selection);
        // A deferred action mode and its destroy callback are set up as if a mode were waiting to
        // be destroyed.
        bar.deferredDestroyActionMode = new ActionModeBase(callback);
        bar.deferredModeDestroyCallback = callback;
        bar.doHide();
        // Ending the hide animation makes the container GONE and resets the content translation to
        // 0. It also destroys the deferred mode once, which clears the selection and nulls the
        // field, and requests a system-window fit exactly once.
        bar.currentShowAnim.end();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0f, content.getTranslationY(), 0f);
        assertTrue(selection.isEmpty());
        assertNull(bar.deferredModeDestroyCallback);
        assertEquals(1, insets[0]);
    }
}
