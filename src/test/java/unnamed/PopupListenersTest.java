package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ContentInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.core.widget.NestedScrollView;

import com.hippo.widget.RadioGridGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PopupListenersTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();

    private View attachedView() {
        FrameLayout root = new FrameLayout(context);
        View view = new View(context);
        root.addView(view, 100, 100);
        context.setContentView(root);
        idle(0);
        return view;
    }

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void pressOpensPopupAfterLongPressDelayAndUpEndsIt() {
        View src = attachedView();
        ListPopup popup = new ListPopup(src, new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        PopupForwardingListener listener = popup.createDragToOpenListener(src);
        src.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        src.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
        idle(listener.longPressTimeout);
        assertFalse(popup.isShowing());
        src.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        idle(listener.longPressTimeout);
        assertTrue(popup.isShowing());
        assertTrue(listener.forwarding);
        src.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
        assertFalse(listener.forwarding);
        assertFalse(popup.isShowing());
    }

    @Test
    public void holdInsidePopupRunsHoldAction() {
        int[] runs = new int[1];
        PopupController controller = new PopupController(new View(context), 100, 100, () -> runs[0]++);
        controller.showAsDropDown(attachedView());
        idle(0);
        View root = controller.popupWindow.getContentView().getRootView();
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
        idle(250);
        assertEquals(0, runs[0]);
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        idle(250);
        assertEquals(1, runs[0]);
    }

    @Test
    public void dismissDeactivatesAnchor() {
        PopupOwner owner = new PopupOwner(attachedView());
        owner.show(new View(context), 50, 50);
        assertTrue(owner.anchor.isActivated());
        owner.popupWindow.dismiss();
        assertFalse(owner.anchor.isActivated());
        assertNull(owner.popupWindow);
    }

    @Test
    public void longClickDragsOnlyInsideBoundsWithListener() {
        DragTarget target = new DragTarget(context);
        new FrameLayout(context).addView(target);
        target.bounds.set(0, 0, 50, 50);
        target.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertFalse(target.performLongClick());
        target.dragListener = (v, e) -> true;
        target.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 80, 10));
        assertFalse(target.performLongClick());
        target.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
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
        assertNotEquals(View.NO_ID, first.getId());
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
        scroll.addView(new View(context), new FrameLayout.LayoutParams(100, 3000));
        scroll.setPadding(0, 20, 0, 20);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 1000);
        assertTrue(scroll.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
        assertEquals(960, scroll.getScrollY());
        scroll.performAccessibilityAction(android.R.id.accessibilityActionScrollDown, null);
        assertTrue(scroll.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
        assertEquals(2040, scroll.getScrollY());
        assertFalse(scroll.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
        AccessibilityNodeInfo info = scroll.createAccessibilityNodeInfo();
        assertTrue(info.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD));
        assertFalse(info.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD));
        assertTrue(scroll.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null));
        assertEquals(1080, scroll.getScrollY());
        AccessibilityEvent event = new AccessibilityEvent();
        scroll.onInitializeAccessibilityEvent(event);
        assertEquals(2040, event.getMaxScrollY());
        assertEquals("android.widget.ScrollView", event.getClassName());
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
}
