/*
 * Exercises UserIdContext in each role that its constructor's argument types select: thumbnail
 * storage for a download, a file output pipe, a fading animator, a cipher initializer, a future
 * canceller, a card shadow padder, a text classifier source, an id-keyed item remover, a
 * preference expander and an EGL config chooser. Where only the type matters, a null is cast to
 * pick the role. Some roles expose their parts through the primary and secondary fields. The tests
 * run against the Robolectric application context, and an HTML text check sits alongside them.
 */
package com.microsoft.appcenter.utils.context;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.hippo.ehviewer.dao.DownloadInfo;
import com.hippo.glview.view.GLRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class UserIdContextRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void thumbIsSavedAndReadBackInTheDownloadDir() throws Exception {
        GalleryInfo gallery = new GalleryInfo();
        gallery.gid = 7;
        UserIdContext thumbs = new UserIdContext(new DownloadInfo(gallery, null));
        assertFalse(thumbs.hasThumb());
        // The folder files/download/7 is named from gid 7 and is created before the thumb is saved
        // into it.
        assertTrue(new File(context.getFilesDir(), "download/7").mkdirs());
        assertTrue(thumbs.saveThumb(new ByteArrayInputStream(new byte[]{1, 2, 3})));
        StreamPipe reader = thumbs.createThumbReader();
        InputStream in = reader.openInput();
        assertEquals(3, in.readAllBytes().length);
        // The reader hands out one stream at a time: a second open before close throws, and close
        // makes it openable again.
        assertThrows(IllegalStateException.class, reader::openInput);
        reader.close();
        reader.openInput();
        reader.close();
    }

    @Test
    public void outputPipeOpensOneStreamAtATime() throws Exception {
        File file = new File(context.getFilesDir(), "out.bin");
        UserIdContext pipe = new UserIdContext(new StorageFile(file), 18);
        OutputStream out = pipe.openOutput();
        // Only one output stream may be open. close releases it, and the next open rewrites the
        // file, so it holds 4 bytes, not 5.
        assertThrows(IllegalStateException.class, pipe::openOutput);
        out.write(9);
        pipe.close();
        assertEquals(1, file.length());
        pipe.openOutput().write(new byte[4]);
        pipe.close();
        assertEquals(4, file.length());
    }

    @Test
    public void animatorTellsFadeListenerAtTheEnd() {
        List<String> ended = new ArrayList<>();
        UserIdContext fade = new UserIdContext(true);
        fade.secondary = new FadeListener(() -> ended.add("end"));
        ValueAnimator animator = fade.setDuration(120).getAnimator();
        animator.start();
        animator.end();
        // Ending jumps to the final value 0 and fires the end callback once, which the fade
        // listener passes on to its runnable.
        assertEquals(0f, (Float) animator.getAnimatedValue(), 0f);
        assertEquals(Arrays.asList("end"), ended);
    }

    @Test
    public void cipherAndFuture() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        new UserIdContext((CipherHost) null, cipher).initCipher(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], "AES"));
        // The null host with a cipher selects the cipher role. After init, the 3-byte input pads
        // to one 16-byte block.
        assertEquals(16, cipher.doFinal(new byte[3]).length);
        CancellableFuture future = new CancellableFuture(() -> 1);
        // A null owner with a future selects the cancelling role, and cancel reaches the wrapped
        // future.
        new UserIdContext((FutureOwner) null, future).cancel();
        assertTrue(future.isCancelled());
    }

    @Test
    public void cardShadowPaddingAddsContentPadding() {
        CardLayout card = new CardLayout(context);
        card.contentPadding.set(8, 8, 8, 8);
        // The shadow padding (4, 2, 4, 6) is kept as bounds and added to the content padding of 8:
        // left is 4 + 8 = 12, and bottom is 6 + 8 = 14.
        new UserIdContext(card).setShadowPadding(4, 2, 4, 6);
        assertEquals(new Rect(4, 2, 4, 6), card.shadowBounds);
        assertEquals(12, card.getPaddingLeft());
        assertEquals(14, card.getPaddingBottom());
    }

    @Test
    public void textClassifierFallsBackToTheSystemOne() {
        // The view has no classifier set, yet a non-null one still comes back.
        assertNotNull(new UserIdContext(new TextView(context)).getTextClassifier());
    }

    @Test
    public void removeByIdDropsItemFromArrayAndGroup() {
        UserIdContext items = new UserIdContext(14);
        IntSparseArray array = (IntSparseArray) items.primary;
        KeyedItem a = new KeyedItem("g");
        KeyedItem b = new KeyedItem("g");
        // The sparse array's backing arrays are filled by hand: items under keys 3 and 7, both in
        // group g.
        array.keys[0] = 3;
        array.values[0] = a;
        array.keys[1] = 7;
        array.values[1] = b;
        array.size = 2;
        SynchronizedMultiValueMap groups = (SynchronizedMultiValueMap) items.secondary;
        groups.put("g", new ArrayList<>(Arrays.asList(a, b)));
        // Removing by id marks the array as holding garbage instead of compacting it, and drops
        // the item from its group list. A repeated id 3 or an unknown id 5 returns null.
        assertSame(a, items.removeById(3));
        assertTrue(array.garbage);
        assertEquals(Arrays.asList(b), groups.get("g"));
        assertNull(items.removeById(3));
        assertNull(items.removeById(5));
        assertSame(b, items.removeById(7));
        // Removing the group's last item removes key g altogether.
        assertFalse(groups.containsKey("g"));
    }

    @Test
    public void preferenceClickShowsEveryChild() {
        PreferenceGroup group = new PreferenceGroup(context);
        for (int i = 0; i < 3; i++) {
            group.addPreference(new Preference(context));
        }
        group.setInitialExpandedChildrenCount(1);
        androidx.preference.PreferenceGroupAdapter adapter = new androidx.preference.PreferenceGroupAdapter(group);
        // With one initial child, the adapter lists that child plus one more entry, 2 in all.
        // Clicking that second entry reveals all 3 children, and the click reports itself handled.
        assertEquals(2, adapter.visible.size());
        assertTrue(new UserIdContext(adapter, group).onPreferenceClick(adapter.visible.get(1)));
        assertEquals(3, adapter.visible.size());
    }

    @Test
    public void wholeTextSpacesABlockFromTheTextAfterIt() {
        // Block boundaries become spaces: the p element between a and c and the br before d each
        // add one.
        assertEquals("a b c d", HtmlParser.parse("<div>a<p>b</p>c<br>d</div>").getElementsByTag("div").get(0).wholeText());
    }

    @Test
    public void chooseConfigPicksTheBestScoreAndSetsClientVersion() {
        EGLConfig poor = new EGLConfig() { };
        EGLConfig rich = new EGLConfig() { };
        // count is an array so the proxy can see a change made later in the test.
        int[] count = {2};
        EGL10 egl = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class[]{EGL10.class}, (p, m, args) -> {
            if (m.getName().equals("eglChooseConfig")) {
                // A null config array means the caller only asks for the count. Otherwise both
                // configs are written, and the count goes to args[4][0] either way.
                if (args[2] != null) {
                    ((EGLConfig[]) args[2])[0] = poor;
                    ((EGLConfig[]) args[2])[1] = rich;
                }
                ((int[]) args[4])[0] = count[0];
            } else {
                // Every other call is an attribute read answered through args[3][0]. rich answers
                // 4 for one attribute and 8 for the rest; poor answers 24 for another and 0 for
                // the rest.
                int attribute = (Integer) args[2];
                ((int[]) args[3])[0] = args[1] == rich ? (attribute == 12352 ? 4 : 8) : (attribute == 12325 ? 24 : 0);
            }
            return true;
        });
        GLRootView view = new GLRootView(context);
        UserIdContext chooser = new UserIdContext(view, new ChooserToken());
        EGLDisplay display = new EGLDisplay() { };
        // The chooser scores both configs and returns the higher one, rich here, and sets the
        // view's client version to 2.
        assertSame(rich, chooser.chooseConfig(egl, display));
        assertEquals(2, view.eglContextClientVersion);
        count[0] = 0;
        // With a count of 0 there is no config to choose, so chooseConfig throws.
        assertThrows(IllegalArgumentException.class, () -> chooser.chooseConfig(egl, display));
    }
}
