package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hippo.widget.FabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SystemListenersTest {

    @Test
    public void powerSaveBroadcastReachesMonitor() {
        Application app = RuntimeEnvironment.getApplication();
        PowerSaveCallback callback = new PowerSaveCallback(app);
        callback.start();
        assertEquals(1, callback.nightMode);
        shadowOf((PowerManager) app.getSystemService("power")).setIsPowerSaveMode(true);
        app.sendBroadcast(new Intent("android.os.action.POWER_SAVE_MODE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, callback.nightMode);
        assertEquals(2, callback.monitor.getPowerMode());
    }

    @Test
    public void fanOutPassesEventsInOrder() {
        ArrayList<Object> heard = new ArrayList<>();
        BaseEventDispatcher outer = new BaseEventDispatcher();
        BaseEventDispatcher inner = new BaseEventDispatcher();
        for (String name : new String[]{"a", "b"}) {
            inner.subscribe(new EventSubscriber() {
                @Override public void dispatch(Object event) { heard.add(name + event); }
            });
        }
        outer.subscribe(inner.fanOut);
        outer.post(1);
        assertEquals("[a1, b1]", heard.toString());
    }

    @Test
    public void defaultPagerListenerTakesNoEvent() {
        assertFalse(new PagerEvent("load").report("failed"));
    }

    @Test
    public void peerStreamIsRefused() {
        StreamConnection connection = new StreamConnection();
        Http2Stream stream = connection.onPeerStream(3);
        assertEquals(StreamErrorCode.REFUSED_STREAM, stream.errorCode);
        assertTrue(connection.streams.isEmpty());
    }

    @Test
    public void lastChildCompletionHandsOnResult() {
        ArrayList<Object> handed = new ArrayList<>();
        CompletionOwner owner = new CompletionOwner(handed::add);
        ChildEntry first = owner.attachChild();
        ChildEntry second = owner.attachChild();
        owner.complete("done");
        second.complete(null);
        assertTrue(handed.isEmpty());
        first.complete(null);
        assertEquals("[done]", handed.toString());
        assertEquals("done", owner.state);
    }

    @Test
    public void childFailureBecomesFinalState() {
        ArrayList<Object> handed = new ArrayList<>();
        CompletionOwner owner = new CompletionOwner(handed::add);
        ChildEntry child = owner.attachChild();
        owner.complete("done");
        IllegalStateException failure = new IllegalStateException();
        child.complete(failure);
        assertSame(failure, handed.get(0));
    }

    @Test
    public void followerHolderTakesParentSteps() {
        StateHolder parent = new StateHolder(), child = new StateHolder();
        child.follow(parent);
        parent.moveTo(3);
        assertEquals(3, child.state);
        parent.moveTo(1);
        assertEquals(1, child.state);
    }

    @Test
    public void secondaryFabsShownOnlyWhenExpanded() {
        FabLayout layout = new FabLayout(RuntimeEnvironment.getApplication());
        FloatingActionButton primary = new FloatingActionButton(layout.getContext());
        FloatingActionButton secondary = new FloatingActionButton(layout.getContext());
        layout.addView(primary);
        layout.addView(secondary);
        assertEquals(View.INVISIBLE, secondary.getVisibility());
        layout.setExpanded(true);
        assertEquals(View.VISIBLE, secondary.getVisibility());
        assertEquals(View.VISIBLE, primary.getVisibility());
    }
}
