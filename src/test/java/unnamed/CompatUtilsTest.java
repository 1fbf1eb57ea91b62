/*
 * Tests assorted helpers in CompatUtils: lookup in a sorted newline-separated dictionary, drawing
 * a shape edge, opening a file sink and source, reading XML attributes, theme resolution, storing
 * surrounding text, TLS socket support, error and surrogate checks, dp conversion, and a log-level
 * threshold. Each test calls the helpers directly, using Robolectric resources and shadows where
 * Android classes are involved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Log;
import android.util.Xml;
import android.view.ContextThemeWrapper;
import android.view.inputmethod.EditorInfo;

import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.xmlpull.v1.XmlPullParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

@RunWith(RobolectricTestRunner.class)
public class CompatUtilsTest {

    /**
     * The dotted key is split into labels, each turned into bytes, and findInDictionary matches
     * them against the dictionary starting from label 0.
     */
    private static String find(String dictionary, String key) {
        String[] labels = key.split("\\.");
        byte[][] bytes = new byte[labels.length][];
        for (int i = 0; i < labels.length; i++) {
            bytes[i] = labels[i].getBytes();
        }
        return new CompatUtils().findInDictionary(dictionary.getBytes(), bytes, 0);
    }

    @Test
    public void findsEntriesInTheSortedDictionary() {
        // Entries are in sorted order, one per line, and the last one also ends with a newline.
        String dictionary = "ab\nco.uk\ncom\nnet\nx\n";
        for (String entry : dictionary.split("\n")) {
            assertEquals(entry, find(dictionary, entry));
        }
        // Partial matches do not count: "co" is a prefix of two entries, "comx" extends "com", and
        // "zz" sorts after every entry; each returns null.
        assertNull(find(dictionary, "co"));
        assertNull(find(dictionary, "comx"));
        assertNull(find(dictionary, "zz"));
        // A dictionary with a single entry still finds that entry.
        assertEquals("x", find("x\n", "x"));
    }

    @Test
    public void edgeIsAStraightLine() {
        ShapePath path = new ShapePath();
        // The edge comes out as a horizontal segment from 0 to 40 at y 0, so its bounds have zero
        // height.
        new CompatUtils().applyEdge(path, 40f, 20f, 1f);
        RectF bounds = new RectF();
        path.path.computeBounds(bounds, true);
        assertEquals(new RectF(0f, 0f, 40f, 0f), bounds);
    }

    @Test
    public void fileSinkAndSource() throws Exception {
        File file = File.createTempFile("sink", null);
        Files.write(file.toPath(), "old".getBytes());
        // Mask bit 1: append was left at its default, so the file is truncated.
        CompatUtils.sink(file, true, 1, null).close();
        assertEquals(0, file.length());
        Files.write(file.toPath(), "old".getBytes());
        // With mask 0 the append flag passed in takes effect, so "old" is kept and the length
        // stays 3.
        CompatUtils.sink(file, true, 0, null).close();
        assertEquals(3, file.length());
        CompatUtils.source(file).close();
        try {
            // Opening a source on a file that does not exist must throw FileNotFoundException.
            CompatUtils.source(new File(file.getPath() + ".missing"));
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof FileNotFoundException);
        }
    }

    @Test
    public void attributeHelpers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        XmlResourceParser parser = context.getResources().getLayout(R.layout.app_download_guide_part_one);
        // The parser is advanced to the first TextView start tag, so the attribute set below is
        // that element's.
        while (parser.next() != XmlPullParser.START_TAG || !parser.getName().equals("TextView")) {
            // skip to the first label
        }
        // The attributes are requested in the order name, text, so index 0 is name and index 1 is
        // text.
        TypedArray a = CompatUtils.obtainAttributes(context.getResources(), null, Xml.asAttributeSet(parser),
                new int[] {android.R.attr.name, android.R.attr.text});
        assertTrue(CompatUtils.hasAttr(parser, "text"));
        // The element has no name attribute, so the string lookup gives null and the int lookup
        // gives its default, 7.
        assertNull(CompatUtils.getStringAttr(a, parser, "name", 0));
        String text = context.getString(R.string.guide_tap_left);
        // With index 0 empty, the lookup falls back to index 1 and returns the label text.
        assertEquals(text, CompatUtils.getStringWithFallback(a, 0, 1));
        assertEquals(7, CompatUtils.getIntAttr(a, parser, "name", 0, 7));
        a.recycle();

        // For textColorPrimary the call returns the same id that was passed in, not the fallback
        // 1.
        assertEquals(android.R.attr.textColorPrimary,
                CompatUtils.resolveThemeAttr(context, android.R.attr.textColorPrimary, 1));
        // An inline colour resolves to no resource and falls back.
        assertEquals(1, CompatUtils.resolveThemeAttr(new ContextThemeWrapper(context, R.style.AppTheme), R.attr.infoScrim, 1));

        EditorInfo info = new EditorInfo();
        // The text is copied when stored: appending "d" afterwards still leaves "abc" in the
        // extras.
        StringBuilder later = new StringBuilder("abc");
        CompatUtils.putSurroundingText(info, later, 1, 2);
        later.append("d");
        assertEquals("abc", info.extras.getCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT").toString());
    }

    @Test
    public void socketsOfBouncyCastleAreSupported() throws Exception {
        CompatUtils utils = new CompatUtils();
        // A socket from the Bouncy Castle JSSE provider is supported, while one from the default
        // TLS provider is not.
        SSLContext bc = SSLContext.getInstance("TLS", new BouncyCastleJsseProvider());
        bc.init(null, null, null);
        assertTrue(utils.supportsSocket((SSLSocket) bc.getSocketFactory().createSocket()));
        SSLContext plain = SSLContext.getInstance("TLS");
        plain.init(null, null, null);
        assertFalse(utils.supportsSocket((SSLSocket) plain.getSocketFactory().createSocket()));
    }

    @Test
    public void checksAndConversions() {
        // Only a getsockname message that also has a cause counts; the same message without a
        // cause does not.
        assertTrue(CompatUtils.isSockGetNameFailure(new AssertionError("getsockname failed", new Exception())));
        assertFalse(CompatUtils.isSockGetNameFailure(new AssertionError("getsockname failed")));
        // For a surrogate pair, the range 0 to 1 is reported true and 0 to 0 false.
        assertTrue(CompatUtils.isSurrogate("\ud83d\ude00", 0, 1));
        assertFalse(CompatUtils.isSurrogate("\ud83d\ude00", 0, 0));
        Context context = RuntimeEnvironment.getApplication();
        // 3 dp at density 1.5 is 4.5 px, which becomes 5 rather than being truncated to 4.
        context.getResources().getDisplayMetrics().density = 1.5f;
        assertEquals(5, CompatUtils.dpToPx(context, 3));

        // logLevel acts as a threshold. At the starting level the warning is dropped. At WARN a
        // warning is written but info is not, so only "heard" is logged. Setting ASSERT again
        // silences both for whatever runs next.
        CompatUtils.logWarn("Compat", "silent");
        CompatUtils.logLevel = Log.WARN;
        CompatUtils.logWarn("Compat", "heard");
        CompatUtils.logInfo("Compat", "silent");
        CompatUtils.logLevel = Log.ASSERT;
        assertEquals(1, ShadowLog.getLogsForTag("Compat").size());
        assertEquals("heard", ShadowLog.getLogsForTag("Compat").get(0).msg);
    }
}
