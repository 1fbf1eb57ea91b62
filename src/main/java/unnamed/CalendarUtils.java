/*
 * Makes UTC calendars that carry only a day, with every time field cleared.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendars in UTC.
 */
public class CalendarUtils {
    /**
     * A UTC calendar with every field cleared (1 January 1970, 00:00).
     */
    public static Calendar newCalendar() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() unsets every field, so the calendar reads as the epoch and not the current time.
        calendar.clear();
        return calendar;
    }

    /**
     * A UTC calendar at midnight of the given calendar's day; the time of day is dropped.
     */
    public static Calendar copyCalendar(Calendar calendar) {
        Calendar copy = newCalendar();
        // The fields are read in the source calendar's own zone and set as that day at UTC
        // midnight; MONTH stays zero-based.
        copy.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return copy;
    }
}
