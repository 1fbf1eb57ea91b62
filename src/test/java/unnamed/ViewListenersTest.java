package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.graphics.drawable.ColorDrawable;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.Window;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toolbar;
import android.widget.RadioButton;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.widget.NestedScrollView;

import com.hippo.widget.RadioGridGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewListenersTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();

    private View attachedView() {
        FrameLayout root = new FrameLayout(context);
        View view = new View(context);
        root.addView(view, 100, 100);
        context.setContentView(root);
        idle(0);
        return view;
    }

    private static void tap(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void pressOpensPopupAfterLongPressDelayAndUpEndsIt() {
        View src = attachedView();
        ListPopup popup = new ListPopup(src, new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        PopupForwardingListener listener = popup.createDragToOpenListener(src);
        tap(src, MotionEvent.ACTION_DOWN);
        tap(src, MotionEvent.ACTION_UP);
        idle(listener.longPressTimeout);
        assertFalse(popup.isShowing());
        tap(src, MotionEvent.ACTION_DOWN);
        idle(listener.longPressTimeout);
        assertTrue(popup.isShowing() && listener.forwarding);
        tap(src, MotionEvent.ACTION_UP);
        assertFalse(popup.isShowing() || listener.forwarding);
    }

    @Test
    public void holdInsidePopupRunsHoldAction() {
        int[] runs = new int[1];
        PopupController controller = new PopupController(new View(context), 100, 100, () -> runs[0]++);
        controller.showAsDropDown(attachedView());
        idle(0);
        View root = controller.popupWindow.getContentView().getRootView();
        tap(root, MotionEvent.ACTION_DOWN);
        tap(root, MotionEvent.ACTION_UP);
        idle(250);
        assertEquals(0, runs[0]);
        tap(root, MotionEvent.ACTION_DOWN);
        idle(250);
        assertEquals(1, runs[0]);
    }

    @Test
    public void dismissDeactivatesAnchor() {
        PopupOwner owner = new PopupOwner(attachedView());
        owner.show(new View(context), 50, 50);
        owner.popupWindow.dismiss();
        assertFalse(owner.anchor.isActivated());
    }

    @Test
    public void longClickDragsOnlyInsideBoundsWithListener() {
        DragTarget target = new DragTarget(context);
        new FrameLayout(context).addView(target);
        target.bounds.set(0, 0, 50, 50);
        tap(target, MotionEvent.ACTION_DOWN);
        assertFalse(target.performLongClick());
        target.dragListener = (v, e) -> true;
        target.bounds.offset(20, 0);
        assertFalse(target.performLongClick());
        target.bounds.offset(-20, 0);
        assertTrue(target.performLongClick());
        assertTrue(target.dragging);
    }

    @Test
    public void radioButtonsWiredWhileInGroup() {
        RadioGridGroup group = new RadioGridGroup(context);
        ArrayList<String> heard = new ArrayList<>();
        group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View p, View c) { heard.add("+"); }
            @Override public void onChildViewRemoved(View p, View c) { heard.add("-"); }
        });
        RadioButton first = new RadioButton(context);
        RadioButton second = new RadioButton(context);
        second.setId(7);
        group.addView(first);
        group.addView(second);
        first.setChecked(true);
        assertEquals(first.getId(), group.checkedId);
        second.setChecked(true);
        assertFalse(first.isChecked());
        group.removeView(first);
        first.setChecked(true);
        assertEquals(7, group.checkedId);
        assertEquals("[+, +, -]", heard.toString());
    }

    @Test
    public void scrollActionsPageByViewportAndEventsReportRange() {
        NestedScrollView scroll = new NestedScrollView(context);
        scroll.addView(new View(context));
        scroll.setPadding(0, 20, 0, 20);
        scroll.layout(0, 0, 100, 1000);
        scroll.getChildAt(0).layout(0, 0, 100, 3000);
        int forward = AccessibilityNodeInfo.ACTION_SCROLL_FORWARD;
        assertTrue(scroll.performAccessibilityAction(forward, null));
        assertEquals(960, scroll.getScrollY());
        scroll.performAccessibilityAction(forward, null);
        scroll.performAccessibilityAction(forward, null);
        assertEquals(2040, scroll.getScrollY());
        assertFalse(scroll.performAccessibilityAction(forward, null));
        List<AccessibilityAction> actions = scroll.createAccessibilityNodeInfo().getActionList();
        assertTrue(actions.contains(AccessibilityAction.ACTION_SCROLL_UP));
        assertFalse(actions.contains(AccessibilityAction.ACTION_SCROLL_DOWN));
        scroll.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null);
        assertEquals(1080, scroll.getScrollY());
        AccessibilityEvent event = new AccessibilityEvent();
        scroll.onInitializeAccessibilityEvent(event);
        assertEquals(2040, event.getMaxScrollY());
    }

    @Test
    public void pastedItemsReplaceSelectionOnNewLines() {
        EditText text = new EditText(context);
        text.setText("hello world");
        text.setSelection(5, 0);
        ContentReceiver.register(text);
        SpannableString bold = new SpannableString("B");
        bold.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
        ClipData clip = new ClipData("l", new String[]{"text/plain"}, new ClipData.Item("A"));
        clip.addItem(new ClipData.Item(bold));
        text.performReceiveContent(new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build());
        assertEquals("A\nB world", text.getText().toString());
        assertEquals(0, text.getText().getSpans(0, 3, StyleSpan.class).length);
    }

    @Test
    public void closeButtonFinishesActionMode() {
        ArrayList<String> selection = new ArrayList<>(List.of("a"));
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
        toolbar.setNavigationIcon(new ColorDrawable());
        toolbar.setTitle("Title");
        ToolbarWrapper wrapper = new ToolbarWrapper(toolbar);
        MenuItem[] selected = new MenuItem[1];
        wrapper.setWindowCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (p, m, a) -> {
                    if (m.getName().equals("onMenuItemSelected")) selected[0] = (MenuItem) a[1];
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        View nav = toolbar.getChildAt(0);
        nav.performClick();
        assertNull(selected[0]);
        wrapper.setMenuPrepared();
        nav.performClick();
        assertEquals(android.R.id.home, selected[0].getItemId());
        assertEquals("Title", selected[0].getTitle());
    }

    @Test
    public void monthLabelFollowsScrolledEdgeAndIsAnnounced() {
        ArrayList<CharSequence> heard = new ArrayList<>();
        FrameLayout parent = new FrameLayout(context) {
            @Override public boolean onRequestSendAccessibilityEvent(View c, AccessibilityEvent e) { return heard.addAll(e.getText()); }
        };
        CalendarPicker picker = new CalendarPicker(context, MonthModel.of(2024, 0));
        parent.addView(picker.recyclerView);
        context.setContentView(parent);
        picker.recyclerView.layout(0, 0, 100, 100);
        picker.recyclerView.scrollBy(150, 0);
        assertEquals(2, picker.currentMonth.month);
        picker.recyclerView.scrollBy(-60, 0);
        assertEquals(0, picker.currentMonth.month);
        shadowOf(AccessibilityManager.getInstance(context)).setEnabled(true);
        picker.recyclerView.stopScroll();
        assertEquals(List.of(picker.monthButton.getText()), heard);
    }
}
