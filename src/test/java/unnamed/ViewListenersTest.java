/*
 * Robolectric tests for listeners and view glue, driven through real view dispatch on an activity
 * built for each test instance. tap sends touches at (10,10), and time moves only when idle
 * advances the main looper's clock, so delayed callbacks such as long-press timers fire at exact
 * points. attachedView puts a 100x100 view into the activity's content, which gives popups an
 * attached window to anchor to. Several tests chain an owner to a child or follower and check what
 * is passed along, and in what order.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.*;
import android.view.accessibility.*;
import android.widget.*;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hippo.widget.FabLayout;
import com.hippo.widget.RadioGridGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewListenersTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own set-up activity.
     */
    private final Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();

    private View attachedView() {
        FrameLayout root = new FrameLayout(ctx);
        View view = new View(ctx);
        root.addView(view, 100, 100);
        ctx.setContentView(root);
        // Idling once lets the layout pass run, so the view has its size and window before it is
        // used.
        idle(0);
        return view;
    }

    private static void tap(View view, int action) {
        // Down and event times are 0 and meta state is 0; the event is not recycled.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void pressOpensPopupAfterLongPressDelayAndUpEndsIt() {
        View src = attachedView();
        ListPopup popup = new ListPopup(src, new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        PopupForwardingListener listener = popup.createDragToOpenListener(src);
        tap(src, MotionEvent.ACTION_DOWN);
        tap(src, MotionEvent.ACTION_UP);
        // An up before the timeout cancels the pending long press, so the popup stays hidden.
        idle(listener.longPressTimeout);
        assertFalse(popup.isShowing());
        tap(src, MotionEvent.ACTION_DOWN);
        // Holding down for the full timeout opens the popup and starts forwarding touches to it.
        idle(listener.longPressTimeout);
        assertTrue(popup.isShowing() && listener.forwarding);
        Object[] clicked = new Object[1];
        popup.listView.setOnItemClickListener((l, v, i, id) -> clicked[0] = l.getItemAtPosition(i));
        idle(0);
        // up over the list's first row, below the anchor
        src.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 105, 0));
        // The forwarded up selects a, then dismisses the popup and stops forwarding.
        assertEquals("a", clicked[0]);
        assertFalse(popup.isShowing() || listener.forwarding);
    }

    @Test
    public void holdInsidePopupRunsHoldAction() {
        int[] runs = new int[1];
        PopupController controller = new PopupController(new View(ctx), 100, 100, () -> runs[0]++);
        controller.showAsDropDown(attachedView());
        idle(0);
        View root = controller.popupWindow.getContentView().getRootView();
        tap(root, MotionEvent.ACTION_DOWN);
        tap(root, MotionEvent.ACTION_UP);
        // A quick down and up does not trigger the hold action; only the second down, held for 250
        // ms, runs it once.
        tap(root, MotionEvent.ACTION_DOWN);
        idle(250);
        assertEquals(1, runs[0]);
    }

    @Test
    public void dismissDeactivatesAnchor() {
        PopupOwner owner = new PopupOwner(attachedView());
        owner.show(new View(ctx), 50, 50);
        // Dismissing the popup window clears the anchor's activated state.
        owner.popupWindow.dismiss();
        assertFalse(owner.anchor.isActivated());
    }

    @Test
    public void longClickDragsOnlyInsideBoundsWithListener() {
        DragTarget target = new DragTarget(ctx);
        new FrameLayout(ctx).addView(target);
        target.bounds.set(0, 0, 50, 50);
        tap(target, MotionEvent.ACTION_DOWN);
        // With no drag listener, the long click is not consumed.
        assertFalse(target.performLongClick());
        target.dragListener = (v, e) -> true;
        target.bounds.offset(20, 0);
        // With the bounds moved 20 px right, the touch at x=10 falls outside them, so no drag
        // starts even with a listener.
        assertFalse(target.performLongClick());
        target.bounds.offset(-20, 0);
        // Back inside the bounds and with a listener set, the long click is consumed and starts
        // dragging.
        assertTrue(target.performLongClick() && target.dragging);
    }

    @Test
    public void radioButtonsWiredWhileInGroup() {
        RadioGridGroup group = new RadioGridGroup(ctx);
        ArrayList<String> heard = new ArrayList<>();
        group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View p, View c) { heard.add("+"); }
            @Override public void onChildViewRemoved(View p, View c) { heard.add("-"); }
        });
        RadioButton first = new RadioButton(ctx), second = new RadioButton(ctx);
        second.setId(7);
        group.addView(first);
        group.addView(second);
        first.setChecked(true);
        // The group gives the button that had no id a generated one, so it can be tracked as
        // checkedId.
        assertNotEquals(View.NO_ID, first.getId());
        assertEquals(first.getId(), group.checkedId);
        second.setChecked(true);
        // Checking another button in the group unchecks the first.
        assertFalse(first.isChecked());
        group.removeView(first);
        first.setChecked(true);
        // Once removed, the first button's check no longer reaches the group, which still reports
        // 7. The user's hierarchy listener still heard both adds and the removal, so the group
        // passes those events on after its own wiring.
        assertEquals(7, group.checkedId);
        assertEquals("[+, +, -]", heard.toString());
    }

    @Test
    public void scrollActionsPageByViewportAndEventsReportRange() {
        NestedScrollView scroll = new NestedScrollView(ctx);
        scroll.addView(new View(ctx));
        scroll.setPadding(0, 20, 0, 20);
        scroll.layout(0, 0, 100, 1000);
        scroll.getChildAt(0).layout(0, 0, 100, 3000);
        int forward = AccessibilityNodeInfo.ACTION_SCROLL_FORWARD;
        // The viewport is 1000 minus 20+20 padding, 960, so one forward page scrolls 960. The
        // range is the 3000 child minus 960, 2040.
        assertTrue(scroll.performAccessibilityAction(forward, null));
        assertEquals(960, scroll.getScrollY());
        scroll.performAccessibilityAction(forward, null);
        scroll.performAccessibilityAction(forward, null);
        // Two more pages would reach 2880, but the scroll is clamped to the 2040 range.
        assertEquals(2040, scroll.getScrollY());
        // At the end of the range a forward scroll does nothing and returns false, and the node
        // offers up but not down.
        assertFalse(scroll.performAccessibilityAction(forward, null));
        List<AccessibilityNodeInfo.AccessibilityAction> actions = scroll.createAccessibilityNodeInfo().getActionList();
        assertTrue(actions.contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP));
        assertFalse(actions.contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN));
        scroll.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null);
        // Backward pages by the same 960: 2040-960=1080.
        assertEquals(1080, scroll.getScrollY());
        AccessibilityEvent event = new AccessibilityEvent();
        scroll.onInitializeAccessibilityEvent(event);
        // The event reports the scroll range, 2040, as its maximum.
        assertEquals(2040, event.getMaxScrollY());
    }

    @Test
    public void pastedItemsReplaceSelectionOnNewLines() {
        EditText text = new EditText(ctx);
        text.setText("hello world");
        // The selection is given end first, from 5 to 0, and the receiver still replaces hello.
        text.setSelection(5, 0);
        ContentReceiver.register(text);
        SpannableString bold = new SpannableString("B");
        bold.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
        ClipData clip = new ClipData("l", new String[]{"text/plain"}, new ClipData.Item("A"));
        clip.addItem(new ClipData.Item(bold));
        // The two clip items are joined with a newline, and FLAG_CONVERT_TO_PLAIN_TEXT drops the
        // second item's bold span.
        text.performReceiveContent(new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build());
        assertEquals("A\nB world", text.getText().toString());
        assertEquals(0, text.getText().getSpans(0, 3, StyleSpan.class).length);
    }

    @Test
    public void closeButtonFinishesActionMode() {
        ArrayList<String> selection = new ArrayList<>(List.of("a"));
        ActionModeBase mode = new ActionModeBase(new ActionModeCallback(selection));
        ActionBarContextView bar = new ActionBarContextView(ctx);
        bar.initForMode(mode);
        // The close view finishes the mode, and the mode's callback clears the selection list.
        bar.closeView.performClick();
        assertTrue(selection.isEmpty());
    }

    @Test
    public void homeItemReachesWindowOnlyWhenMenuPrepared() {
        Toolbar toolbar = new Toolbar(ctx);
        toolbar.setNavigationIcon(new ColorDrawable());
        toolbar.setTitle("Title");
        ToolbarWrapper wrapper = new ToolbarWrapper(toolbar);
        MenuItem[] selected = new MenuItem[1];
        wrapper.setWindowCallback(new Activity() {
            @Override public boolean onMenuItemSelected(int f, MenuItem item) { selected[0] = item; return true; }
        });
        View nav = toolbar.getChildAt(0);
        // Before setMenuPrepared, a click on the navigation view is not passed to the window
        // callback.
        nav.performClick();
        assertNull(selected[0]);
        wrapper.setMenuPrepared();
        nav.performClick();
        // After it, the click arrives as a menu item carrying the toolbar's title.
        assertEquals("Title", selected[0].getTitle());
    }

    @Test
    public void monthLabelFollowsScrolledEdgeAndIsAnnounced() {
        ArrayList<CharSequence> heard = new ArrayList<>();
        FrameLayout parent = new FrameLayout(ctx) {
            @Override public boolean onRequestSendAccessibilityEvent(View c, AccessibilityEvent e) { return heard.addAll(e.getText()); }
        };
        CalendarPicker picker = new CalendarPicker(ctx, MonthModel.of(2024, 0));
        parent.addView(picker.recyclerView);
        ctx.setContentView(parent);
        picker.recyclerView.layout(0, 0, 100, 100);
        picker.recyclerView.scrollBy(150, 0);
        // Moving right, the current month comes from the edge ahead of the scroll, month 2.
        assertEquals(2, picker.currentMonth.month);
        picker.recyclerView.scrollBy(-60, 0);
        // Scrolling back left 60 px takes the month at the left edge, month 0.
        assertEquals(0, picker.currentMonth.month);
        shadowOf(AccessibilityManager.getInstance(ctx)).setEnabled(true);
        // With accessibility enabled, stopping the scroll announces the month button's text to the
        // parent.
        picker.recyclerView.stopScroll();
        assertEquals(List.of(picker.monthButton.getText()), heard);
    }

    @Test
    public void powerSaveBroadcastReachesMonitor() {
        PowerSaveCallback callback = new PowerSaveCallback(ctx);
        callback.start();
        shadowOf(ctx.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        // The broadcast makes the callback read power-save mode again, which now reports on, and
        // it sets nightMode to 2.
        ctx.sendBroadcast(new Intent("android.os.action.POWER_SAVE_MODE_CHANGED"));
        // The broadcast is delivered only when the main looper runs.
        idle(0);
        assertEquals(2, callback.nightMode);
    }

    @Test
    public void fanOutPassesEventsInOrder() {
        ArrayList<Object> heard = new ArrayList<>();
        BaseEventDispatcher outer = new BaseEventDispatcher(), inner = new BaseEventDispatcher();
        for (String name : new String[]{"a", "b"}) {
            inner.subscribe(new EventSubscriber() {
                @Override public void dispatch(Object event) { heard.add(name + event); }
            });
        }
        // The fanOut subscriber posts each outer event on to inner's subscribers in subscription
        // order, giving a1 then b1.
        outer.subscribe(inner.fanOut);
        outer.post(1);
        assertEquals("[a1, b1]", heard.toString());
    }

    @Test
    public void defaultPagerListenerTakesNoEvent() {
        // The default listener does not take the event and returns false.
        assertFalse(new PagerEvent().report("failed"));
    }

    @Test
    public void lastChildCompletionHandsOnFinalState() {
        ArrayList<Object> handed = new ArrayList<>();
        CompletionOwner owner = new CompletionOwner(handed::add);
        ChildEntry first = owner.attachChild();
        ChildEntry second = owner.attachChild();
        owner.complete("done");
        // Completing the second child first hands on nothing; only the completion of the last
        // remaining child passes the owner's final state on.
        second.complete(null);
        assertTrue(handed.isEmpty());
        first.complete(null);
        assertEquals(List.of("done"), handed);
    }

    @Test
    public void followerHolderTakesParentSteps() {
        StateHolder parent = new StateHolder(), child = new StateHolder();
        // The child copies each state the parent moves to, including a move back to a lower state.
        child.follow(parent);
        parent.moveTo(3);
        assertEquals(3, child.state);
        parent.moveTo(1);
        assertEquals(1, child.state);
    }

    @Test
    public void secondaryFabsShownOnlyWhenExpanded() {
        FabLayout layout = new FabLayout(ctx);
        FloatingActionButton primary = new FloatingActionButton(ctx), secondary = new FloatingActionButton(ctx);
        layout.addView(primary);
        layout.addView(secondary);
        // The secondary button is invisible while the layout is collapsed; expanding shows it, and
        // the primary stays visible throughout.
        assertEquals(View.INVISIBLE, secondary.getVisibility());
        layout.setExpanded(true);
        assertEquals(View.VISIBLE, secondary.getVisibility());
        assertEquals(View.VISIBLE, primary.getVisibility());
    }
}
