/*
 * Checks CrashLogHandler, which the application installs as the default uncaught-exception
 * handler. Each crash is written as a file in the crash directory when the save_crash_log setting
 * allows it or the app is not yet initialized, and the previous handler is called every time
 * afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hippo.ehviewer.EhApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashLogHandlerTest {

    private static int logs() {
        // listFiles returns null when the directory cannot be listed, which is counted as no logs.
        File[] files = DaoHolder.getDir("crash").listFiles();
        return files == null ? 0 : files.length;
    }

    @Test
    public void savesTheLogThenCallsThePreviousHandler() {
        // The installed default handler is a CrashLogHandler bound to the application instance.
        CrashLogHandler installed = (CrashLogHandler) Thread.getDefaultUncaughtExceptionHandler();
        assertSame(EhApplication.instance, installed.app);

        List<Throwable> seen = new ArrayList<>();
        CrashLogHandler handler = new CrashLogHandler(EhApplication.instance, (t, e) -> seen.add(e));
        Throwable crash = new IllegalStateException("crash");
        // The first crash writes one log file and then reaches the previous handler.
        handler.uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, logs());
        assertEquals(List.of(crash), seen);

        // With saving turned off no new file appears, but the previous handler is still called.
        Settings.putBoolean("save_crash_log", false);
        handler.uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, logs());
        assertEquals(2, seen.size());

        // Before the app is set up, the setting is not read.
        EhApplication.instance.initialized = false;
        // With the app marked uninitialized the setting is skipped, so a file is written even
        // though saving is off.
        handler.uncaughtException(Thread.currentThread(), crash);
        assertEquals(2, logs());
    }
}
