/*
 * Month value built from a calendar pinned to day 1, holding its month, year, week length, month
 * length and start time. Instances compare by calendar instant, are equal by month and year, step
 * by whole months, and are parceled as year and month only. Factories take either a year and month
 * or a time in milliseconds, and the long label is built on first use and cached.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class MonthModel implements Comparable, Parcelable {
    public static final Parcelable.Creator CREATOR = new DateParcelCreator(0);
    public final Calendar calendar;
    public final int month;
    public final int year;
    public final int daysInWeek;
    public final int daysInMonth;
    public final long timeInMillis;
    /**
     * Cached label: null until getLongName first runs, and not written to the parcel.
     */
    public String monthLabel;

    public MonthModel(Calendar rawCalendar) {
        // Pinning day 1 makes every instance mean the start of its month.
        // The caller's calendar is changed too.
        rawCalendar.set(Calendar.DAY_OF_MONTH, 1);
        this.calendar = CalendarUtils.copyCalendar(rawCalendar);
        this.month = this.calendar.get(Calendar.MONTH);
        this.year = this.calendar.get(Calendar.YEAR);
        // The maximum of DAY_OF_WEEK is the week length; DAY_OF_MONTH then gives this
        // month's length, e.g. 28 or 29 for February.
        this.daysInWeek = this.calendar.getMaximum(Calendar.DAY_OF_WEEK);
        this.daysInMonth = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        this.timeInMillis = this.calendar.getTimeInMillis();
    }

    public static MonthModel of(int year, int month) {
        Calendar calendar = CalendarUtils.newCalendar();
        calendar.set(Calendar.YEAR, year);
        // The constructor then sets the day to 1; the other fields keep newCalendar's defaults.
        calendar.set(Calendar.MONTH, month);
        return new MonthModel(calendar);
    }

    /**
     * Any time within a month gives an equal model, since the constructor moves to day 1.
     */
    public static MonthModel ofTimeInMillis(long timeInMillis) {
        Calendar calendar = CalendarUtils.newCalendar();
        calendar.setTimeInMillis(timeInMillis);
        return new MonthModel(calendar);
    }

    @Override
    public int compareTo(Object other) {
        // A non-MonthModel argument fails the cast with a ClassCastException.
        return compareTo((MonthModel) other);
    }

    public int compareTo(MonthModel other) {
        return this.calendar.compareTo(other.calendar);
    }

    public int getFirstDayOffset() {
        // Example: a month starting on DAY_OF_WEEK 4 with the week starting at 2 gives offset 2;
        // starting on 1 with the week starting at 2 gives -1, and adding 7 makes 6.
        int offset = this.calendar.get(Calendar.DAY_OF_WEEK) - this.calendar.getFirstDayOfWeek();
        if (offset < 0) {
            offset += this.daysInWeek;
        }

        return offset;
    }

    public String getLongName(Context context) {
        if (this.monthLabel == null) {
            long timeInMillis = this.calendar.getTimeInMillis();
            // The default zone's offset at that instant is subtracted before formatting with year
            // and month and no day. The label is cached, so the context from the first call
            // decides it.
            this.monthLabel = DateUtils.formatDateTime(context, timeInMillis - TimeZone.getDefault().getOffset(timeInMillis), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
        }

        return this.monthLabel;
    }

    public MonthModel addMonths(int months) {
        Calendar newCalendar = CalendarUtils.copyCalendar(this.calendar);
        newCalendar.add(Calendar.MONTH, months);
        return new MonthModel(newCalendar);
    }

    public int monthsUntil(MonthModel otherMonth) {
        if (this.calendar instanceof GregorianCalendar) {
            // Months are zero-based; for example, from year 1 month 10 to year 2 month 1 gives 12
            // + (1 - 10) = 3.
            return (otherMonth.year - this.year) * 12 + (otherMonth.month - this.month);
        } else {
            throw new IllegalArgumentException("Only Gregorian calendars are supported.");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only year and month are written, so time of day and the cached label are not carried
        // across.
        dest.writeInt(this.year);
        dest.writeInt(this.month);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof MonthModel)) {
            return false;
        } else {
            MonthModel other = (MonthModel) obj;
            // Equality uses only month and year, not the time of day.
            return this.month == other.month && this.year == other.year;
        }
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals.
        return Arrays.hashCode(new Object[]{this.month, this.year});
    }
}
