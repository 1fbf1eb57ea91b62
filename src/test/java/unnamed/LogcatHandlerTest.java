/*
 * Routes java.util.logging records into Android logcat through LogcatHandler and reads them back
 * through ShadowLog, checking tag mapping, line splitting and level mapping.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@RunWith(RobolectricTestRunner.class)
public class LogcatHandlerTest {

    @Test
    public void recordsGoToLogcatInPieces() {
        // Registering maps this logger name to the tag Http. The 9000-character line after "first"
        // is split into pieces of 4000, 4000 and 1000 characters, and the stack trace follows as
        // further entries, none of which contains a newline.
        LogTagRegistry.INSTANCE.register("test.http.client", "Http");
        Logger logger = Logger.getLogger("test.http.client");
        String line = "x".repeat(9000);
        logger.log(Level.WARNING, "first\n" + line, new IllegalStateException("boom"));

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Http");
        assertEquals("first", items.get(0).msg);
        assertEquals(4000, items.get(1).msg.length());
        assertEquals(4000, items.get(2).msg.length());
        assertEquals(1000, items.get(3).msg.length());
        assertTrue(items.get(4).msg.contains("IllegalStateException: boom"));
        for (ShadowLog.LogItem item : items) {
            // Every piece keeps the record's level, with WARNING mapped to Log.WARN.
            assertEquals(Log.WARN, item.type);
            assertTrue(item.msg.indexOf('\n') < 0);
        }
    }

    @Test
    public void levelsAndUnregisteredTags() {
        String name = "a.logger.with.a.rather.long.name";
        Logger logger = Logger.getLogger(name);
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.ALL);
        logger.addHandler(LogcatHandler.INSTANCE);
        // An unregistered logger uses its name cut to 23 characters as the tag.
        String tag = name.substring(0, 23);
        logger.info("info");
        // FINE maps to DEBUG, which is dropped until the tag is made loggable at DEBUG; INFO gets
        // through without that.
        logger.fine("dropped while the tag is not loggable at DEBUG");
        ShadowLog.setLoggable(tag, Log.DEBUG);
        logger.fine("fine");
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        assertEquals(Log.INFO, items.get(0).type);
        assertEquals(Log.DEBUG, items.get(1).type);
        assertEquals(2, items.size());
    }
}
