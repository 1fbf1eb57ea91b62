package unnamed;

import static org.junit.Assert.*;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.transition.Fade;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toolbar;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TransitionListenersTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void fadeEndRestoresAlphaOnce() {
        View view = new View(context);
        view.setAlpha(0.8f);
        FadeTransition fade = new FadeTransition();
        fade.createAnimator(view, 0f, 1f).start();
        assertEquals(0f, view.getAlpha(), 0f);
        fade.end();
        assertEquals(0.8f, view.getAlpha(), 0.001f);
        assertTrue(fade.callbacks.isEmpty());
        ViewHelper.impl.setTransitionAlpha(view, 0.5f);
        assertEquals(0.4f, view.getAlpha(), 0.001f);
    }

    @Test
    public void exitTransitionHidesFragmentShowsOthers() {
        View fragment = new View(context);
        View other = new View(context);
        other.setVisibility(View.INVISIBLE);
        ViewTransition transition = new ViewTransition();
        new FragmentTransitionHelper().scheduleHideFragmentView(transition, fragment, new ArrayList<>(Arrays.asList(other)));
        transition.start();
        assertEquals(1, transition.callbacks.size());
        transition.end();
        assertEquals(View.GONE, fragment.getVisibility());
        assertEquals(View.VISIBLE, other.getVisibility());
        assertTrue(transition.callbacks.isEmpty());
    }

    @Test
    public void platformExitTransitionHidesFragmentShowsOthers() {
        ArrayList<Transition.TransitionListener> listeners = new ArrayList<>();
        Transition fade = new Fade() {
            @Override public Transition addListener(TransitionListener l) { listeners.add(l); return this; }
            @Override public Transition removeListener(TransitionListener l) { listeners.remove(l); return this; }
        };
        View fragment = new View(context);
        View other = new View(context);
        other.setVisibility(View.GONE);
        new TransitionController().scheduleHideFragmentView(fade, fragment, new ArrayList<>(Arrays.asList(other)));
        listeners.get(0).onTransitionStart(fade);
        listeners.get(0).onTransitionEnd(fade);
        assertEquals(View.GONE, fragment.getVisibility());
        assertEquals(View.VISIBLE, other.getVisibility());
        assertTrue(listeners.isEmpty());
    }

    @Test
    public void mirrorEndsParentTransitionBeforeDraw() {
        FrameLayout root = new FrameLayout(context);
        FrameLayout parent = new FrameLayout(context);
        View view = new View(context);
        parent.addView(view);
        root.addView(parent);
        context.setContentView(root);
        ViewMirror mirror = new ViewMirror(view);
        root.addView(mirror);
        assertSame(mirror, ViewMirror.getOverlay(view));
        mirror.setHostAndView(parent, view);
        parent.startViewTransition(view);
        parent.removeView(view);
        assertTrue(view.isAttachedToWindow());
        root.getViewTreeObserver().dispatchOnPreDraw();
        assertFalse(view.isAttachedToWindow());
        assertNull(mirror.parentView);
        assertNull(mirror.movingView);
        root.removeView(mirror);
        assertNull(ViewMirror.getOverlay(view));
    }

    @Test
    public void hideEndResetsBarAndDestroysDeferredModeOnce() {
        ActionBarContainer container = new ActionBarContainer(context);
        View content = new View(context);
        content.setTranslationY(5f);
        DecorActionBar bar = new DecorActionBar(new ActionBarOverlayLayout(context), container, content);
        ArrayList<String> selection = new ArrayList<>(Arrays.asList("a"));
        ActionModeCallback callback = new ActionModeCallback(selection);
        bar.deferredDestroyActionMode = new ActionModeBase(callback);
        bar.deferredModeDestroyCallback = callback;
        bar.doHide();
        assertTrue(container.b_3);
        Animator animator = bar.currentShowAnim;
        animator.end();
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(container.b_3);
        assertEquals(0f, content.getTranslationY(), 0f);
        assertNull(bar.currentShowAnim);
        assertTrue(selection.isEmpty());
        assertNull(bar.deferredModeDestroyCallback);
    }

    @Test
    public void closeButtonFinishesActionMode() {
        ArrayList<String> selection = new ArrayList<>(Arrays.asList("a"));
        ActionModeBase mode = new ActionModeBase(new ActionModeCallback(selection));
        ActionBarContextView bar = new ActionBarContextView(context);
        bar.initForMode(mode);
        bar.closeView.performClick();
        assertTrue(mode.finished);
        assertTrue(selection.isEmpty());
    }

    @Test
    public void homeItemReachesWindowOnlyWhenMenuPrepared() {
        Toolbar toolbar = new Toolbar(context);
        toolbar.setTitle("Title");
        toolbar.setNavigationIcon(new ColorDrawable());
        ToolbarWrapper wrapper = new ToolbarWrapper(toolbar);
        MenuItem[] selected = new MenuItem[1];
        wrapper.setWindowCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (p, m, a) -> {
                    if (m.getName().equals("onMenuItemSelected")) selected[0] = (MenuItem) a[1];
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        View nav = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) nav = toolbar.getChildAt(i);
        }
        nav.performClick();
        assertNull(selected[0]);
        wrapper.setMenuPrepared();
        nav.performClick();
        assertEquals(android.R.id.home, selected[0].getItemId());
        assertEquals("Title", selected[0].getTitle());
    }
}
