/*
 * Turns timestamps into display text. getRelativeTimeString reads the static resources field on
 * every path, so it must be set first. Recent times map to plural or plain strings by elapsed
 * minutes, hours or days, older ones to a month-day date, and non-positive or far-future times to
 * a fixed string. formatFileTimestamp writes a millisecond stamp. Calendar and SimpleDateFormat
 * objects are not thread-safe, so calendarLock and formatLock serialize use of the shared ones.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressLint("SimpleDateFormat")
public final class RelativeTimeFormatter {
    public static Resources resources = null;

    public static final long[] TIME_UNITS_MS = new long[]{
            TimeUnit.DAYS.toMillis(365), //y, ms
            TimeUnit.DAYS.toMillis(1),   //d, ms
            TimeUnit.HOURS.toMillis(1),  //h, ms
            TimeUnit.MINUTES.toMillis(1),//m, ms
            TimeUnit.SECONDS.toMillis(1),//s, ms
    };

    public static final int[] TIME_UNIT_STRING_IDS = new int[]{
            2131689480,
            2131689472,
            2131689473,
            2131689474,
            2131689477,
    };

    public static final Calendar calendar = Calendar.getInstance();
    public static final Object calendarLock = new Object();
    /**
     * Patterns are built with the default locale at class load, while the Chinese variants are
     * picked per call by language.
     */
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM d");
    public static final SimpleDateFormat monthDayYearFormat = new SimpleDateFormat("MMM d, yyyy");
    public static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("M月d日");
    public static final SimpleDateFormat chineseMonthDayYearFormat = new SimpleDateFormat("yyyy年M月d日");

    static {
        new SimpleDateFormat("yy-MM-dd HH:mm");
    }

    public static final SimpleDateFormat fileTimestampFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");

    public static final Object formatLock = new Object(); // Guards fileTimestampFormat

    /**
     * Output separates fields by dashes down to milliseconds, with no spaces or colons.
     */
    public static String formatFileTimestamp(long time) {
        synchronized (formatLock) {
            return fileTimestampFormat.format(new Date(time));
        }

    }

    public static String getRelativeTimeString(long time) {
        Resources res = RelativeTimeFormatter.resources;
        long now = System.currentTimeMillis();
        // Only positive times at most two minutes in the future get relative text; a time up to
        // two minutes ahead gives a negative diff, which lands in the first branch.
        if (time <= now + TimeUnit.MINUTES.toMillis(2)
                && time > 0L) {
            long diff = now - time;

            if (diff < TimeUnit.MINUTES.toMillis(1)) {
                return res.getString(2131755352);
            } else if (diff < TimeUnit.MINUTES.toMillis(2)) {
                // 60 to 119 seconds is reported as one minute.
                int value = 1;
                return res.getQuantityString(
                        2131689479, value, value);
            } else if (diff < TimeUnit.MINUTES.toMillis(50)) {
                // Whole minutes, rounded down: a diff of 7.5 minutes gives 7.
                int value = (int)(diff / TimeUnit.MINUTES.toMillis(1));
                return res.getQuantityString(
                        2131689479, value, value);
            } else if (diff < TimeUnit.MINUTES.toMillis(90)) {
                // 50 to 89 minutes is rounded to one hour.
                int value = 1;
                return res.getQuantityString(
                        2131689478, value, value);
            } else if (diff < TimeUnit.HOURS.toMillis(24)) {
                // Whole hours, rounded down, so 90 minutes gives 1 and 150 minutes gives 2.
                int value = (int)(diff / TimeUnit.HOURS.toMillis(1));
                return res.getQuantityString(
                        2131689478, value, value);
            } else if (diff < TimeUnit.DAYS.toMillis(2)) {
                return res.getString(
                        2131755926);
            } else if (diff < TimeUnit.DAYS.toMillis(7)) {
                // From 2 to 6 whole days; a diff of 3.9 days gives 3.
                int value = (int)(diff / TimeUnit.DAYS.toMillis(1));
                return res.getString(2131755873, value);
            }

            // Seven days or older: absolute date, with the year only when it differs from the
            // current year.
            synchronized (calendarLock) {
                Date nowDate = new Date(now);
                Date timeDate = new Date(time);
                calendar.setTime(nowDate);
                int nowYear = calendar.get(Calendar.YEAR);
                calendar.setTime(timeDate);
                int timeYear = calendar.get(Calendar.YEAR);
                boolean isZh = Locale.getDefault().getLanguage().equals("zh");
                if (nowYear == timeYear) {
                    return (isZh ? chineseMonthDayFormat : monthDayFormat).format(timeDate);
                } else {
                    return (isZh ? chineseMonthDayYearFormat : monthDayYearFormat).format(timeDate);
                }
            }
        } else {
            return res.getString(2131755300);
        }
    }
}
