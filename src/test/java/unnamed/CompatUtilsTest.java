package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CompatUtilsTest {

    private static String find(String dictionary, String key) {
        String[] labels = key.split("\\.");
        byte[][] bytes = new byte[labels.length][];
        for (int i = 0; i < labels.length; i++) {
            bytes[i] = labels[i].getBytes();
        }
        return new CompatUtils().FindInDictionary(dictionary.getBytes(), bytes, 0);
    }

    @Test
    public void findsEntriesInTheSortedDictionary() {
        String dictionary = "ab\nco.uk\ncom\nnet\nx\n";
        for (String entry : dictionary.split("\n")) {
            assertEquals(entry, find(dictionary, entry));
        }
        assertNull(find(dictionary, "co"));
        assertNull(find(dictionary, "comx"));
        assertNull(find(dictionary, "zz"));
        assertEquals("x", find("x\n", "x"));
    }

    @Test
    public void edgeIsAStraightLine() {
        ShapePath path = new ShapePath();
        new CompatUtils().applyEdge(path, 40f, 20f, 1f);
        assertEquals(40f, path.endX, 0f);
        assertEquals(0f, path.endY, 0f);
    }

    @Test
    public void fileSinkAndSource() throws Exception {
        File file = File.createTempFile("sink", null);
        Files.write(file.toPath(), "old".getBytes());
        // Mask bit 1: append was left at its default, so the file is truncated.
        CompatUtils.sink(file, true, 1, null).close();
        assertEquals(0, file.length());
        Files.write(file.toPath(), "old".getBytes());
        CompatUtils.sink(file, true, 0, null).close();
        assertEquals(3, file.length());
        CompatUtils.source(file).close();
        try {
            CompatUtils.source(new File(file.getPath() + ".missing"));
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof FileNotFoundException);
        }
    }

    @Test
    public void checksAndConversions() {
        assertTrue(CompatUtils.isSockGetNameFailure(new AssertionError("getsockname failed", new Exception())));
        assertFalse(CompatUtils.isSockGetNameFailure(new AssertionError("getsockname failed")));
        assertTrue(CompatUtils.isSurrogate("\ud83d\ude00", 0, 1));
        assertFalse(CompatUtils.isSurrogate("\ud83d\ude00", 0, 0));
        Context context = RuntimeEnvironment.getApplication();
        context.getResources().getDisplayMetrics().density = 1.5f;
        assertEquals(5, CompatUtils.dpToPx(context, 3));

        CompatUtils.logWarn("Compat", "silent");
        CompatUtils.logLevel = Log.WARN;
        CompatUtils.logWarn("Compat", "heard");
        CompatUtils.logInfo("Compat", "silent");
        CompatUtils.logLevel = Log.ASSERT;
        assertEquals(1, ShadowLog.getLogsForTag("Compat").size());
        assertEquals("heard", ShadowLog.getLogsForTag("Compat").get(0).msg);
    }
}
