/*
 * Checks the strings RelativeTimeFormatter builds for times offset from the current clock, for old
 * and future times, and for its fixed file timestamp format.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelativeTimeFormatterTest {

    private static String ago(long ms) {
        // Builds a time ms milliseconds in the past; a negative ms gives a time in the future.
        return RelativeTimeFormatter.getRelativeTimeString(System.currentTimeMillis() - ms);
    }

    @Test
    public void relativeTimesComeFromTheAppResources() {
        // EhApplication sets the resources when the app starts.
        assertEquals("Just now", ago(TimeUnit.SECONDS.toMillis(10)));
        // Minutes and hours round down: 90 seconds is 1 minute, 179 seconds is 2 minutes, and 89
        // minutes is 1 hour.
        assertEquals("1 minute ago", ago(TimeUnit.SECONDS.toMillis(90)));
        assertEquals("2 minutes ago", ago(TimeUnit.SECONDS.toMillis(179)));
        assertEquals("1 hour ago", ago(TimeUnit.MINUTES.toMillis(89)));
        assertEquals("23 hours ago", ago(TimeUnit.MINUTES.toMillis(23 * 60 + 59)));
        // 30 hours back is "Yesterday", and 164 hours back is "6 days ago".
        assertEquals("Yesterday", ago(TimeUnit.HOURS.toMillis(30)));
        assertEquals("6 days ago", ago(TimeUnit.HOURS.toMillis(6 * 24 + 20)));
    }

    @Test
    public void olderTimesShowADateAndOthersAnUnknownTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2001, Calendar.MARCH, 4);
        // Old times show a short month name, the day and the year; the epoch and a time 3 minutes
        // in the future both give "Some time ago".
        assertEquals("Mar 4, 2001", RelativeTimeFormatter.getRelativeTimeString(calendar.getTimeInMillis()));
        assertEquals("Some time ago", RelativeTimeFormatter.getRelativeTimeString(0));
        assertEquals("Some time ago", ago(-TimeUnit.MINUTES.toMillis(3)));
    }

    @Test
    public void fileTimestamps() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, Calendar.JANUARY, 2, 3, 4, 5);
        calendar.set(Calendar.MILLISECOND, 6);
        // Fields are separated by dashes and zero-padded, with the milliseconds written as three
        // digits.
        assertEquals("2020-01-02-03-04-05-006",
                RelativeTimeFormatter.formatFileTimestamp(calendar.getTimeInMillis()));
    }
}
