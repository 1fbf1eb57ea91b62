/*
 * Exercises GLRootViewDelegate in three roles and drives the GLRootView render cycle. The roles
 * are delayed menu-item selection on the main looper, a readable and seekable source over a
 * RandomAccessFile, and a stop that rebuilds a scene's view. The render test feeds GLRootView a
 * recording proxy GL through surface creation, resize and one frame, and checks the reset
 * textures, the chosen canvas, the thread registration and the drawing of the content pane.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.hippo.ehviewer.ui.MainActivity;
import com.hippo.ehviewer.ui.scene.BaseScene;
import com.hippo.glview.view.GLRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

@RunWith(RobolectricTestRunner.class)
public class GLRootViewDelegateTest {

    @Test
    public void delayedItemSelectionRunsAfter200msUnlessCancelled() {
        MenuHost host = new MenuHost();
        List<MenuItem> picked = new ArrayList<>();
        Frame outer = new Frame(new PopupMenu(RuntimeEnvironment.getApplication(), null).getMenu());
        MenuItem item = outer.menu.add("item");
        outer.listener = new GLRootViewDelegate(host) {
            @Override
            public boolean onNavigationItemSelected(Frame frame, MenuItem menuItem) {
                return picked.add(menuItem);
            }
        };
        // Two menu entries are stacked so the test can tell whether a selection removed one.
        host.entries.add(new MenuEntry(outer));
        host.entries.add(new MenuEntry(new Frame(outer.menu)));

        host.itemListener.scheduleItemSelection(outer, item);
        // Cancelling before the delay ends means nothing fires even after 300 ms, and both entries
        // stay.
        host.itemListener.cancelItemSelection(outer, item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, host.entries.size());

        host.itemListener.scheduleItemSelection(outer, item);
        // At 199 ms the selection has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertTrue(picked.isEmpty());
        // The last millisecond reaches 200 ms, so the selection runs once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of(item), picked);
        // A completed selection removes one entry from the host.
        assertEquals(1, host.entries.size());
    }

    @Test
    public void readsAFile() throws Exception {
        File file = File.createTempFile("source", null);
        Files.write(file.toPath(), "hello".getBytes());
        GLRootViewDelegate source = new GLRootViewDelegate(new RandomAccessFile(file, "r"));
        byte[] buffer = new byte[2];
        assertEquals(2, source.read(buffer, 0, 2));
        assertArrayEquals("he".getBytes(), buffer);
        // The position advances by the number of bytes read.
        assertEquals(2, source.getPosition());
        source.seek(4);
        // From position 4 only one byte of the five-byte "hello" remains, so asking for 2 returns
        // 1.
        assertEquals(1, source.read(buffer, 0, 2));
        assertEquals(5, source.length());
        source.close();
    }

    @Test
    public void stopRefreshesTheScene() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the scene the activity lists first in its ordered tags.
        BaseScene scene = (BaseScene) activity.getFragmentManager().findFragmentByTag(activity.orderedTags.get(0));
        View old = scene.getView();
        // After stop() the scene has a new view instance, not the one it had before.
        new GLRootViewDelegate(new Controller(scene)).stop();
        assertNotSame(old, scene.getView());
    }

    /** A GL that records the calls made on it. */
    public static GL11 gl(List<String> calls) {
        // The proxy also implements GL11Ext and records every method name called on it.
        return (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class[] {GL11.class, GL11Ext.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
    }

    @Test
    public void rendersThroughTheRoot() {
        GLRootView root = new GLRootView(RuntimeEnvironment.getApplication());
        root.layout(0, 0, 100, 50);
        List<String> calls = new ArrayList<>();
        List<String> drawn = new ArrayList<>();
        BaseView content = new BaseView() {
            @Override
            public void onDraw(GLCanvas canvas) {
                drawn.add(getWidth() + "x" + getHeight());
            }
        };
        root.setContentPane(content);
        ResettableAnimation texture = new ResettableAnimation();
        // The texture is given a non-initial state and a cache, so the reset on surface creation
        // can be seen.
        texture.state = 3;
        texture.cache = "bitmap";
        GL11 gl = gl(calls);

        // Creating the surface picks the GL11 canvas and returns the texture to state 0 with no
        // cache.
        root.onSurfaceCreated(gl, null);
        assertTrue(root.renderer instanceof GL11Canvas);
        assertEquals(0, texture.state);
        assertNull(texture.cache);

        root.onSurfaceChanged(gl, 100, 50);
        assertTrue(calls.contains("glViewport"));
        // Resizing registers the rendering thread, here the test thread, by its hash code.
        assertTrue(ThreadRegistry.threads.contains(Thread.currentThread().hashCode()));

        root.onDrawFrame(gl);
        // The content pane is sized to the root's 100x50 and drawn once per frame.
        assertEquals(List.of("100x50"), drawn);
        // Drawing a frame records a frame time.
        assertTrue(InterpolatorFactory.lastFrameTime > 0);

        try {
            root.onSurfaceChanged(gl(calls), 10, 10);
            fail();
        } catch (RuntimeException expected) {
            // only the GL given to setGL may be resized
        }
    }
}
