/*
 * Checks MonthModel's month arithmetic, its first-day offset for a given first day of the week,
 * its long name and its Parcelable round trip.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonthModelTest {

    @Test
    public void monthArithmetic() {
        MonthModel feb = MonthModel.of(2024, Calendar.FEBRUARY);
        // The leap-year February has 29 days; adding 11 months lands in the next January, and the
        // January of the year before is 13 months back, so monthsUntil returns -13.
        assertEquals(29, feb.daysInMonth);
        assertEquals(MonthModel.of(2025, Calendar.JANUARY), feb.addMonths(11));
        assertEquals(-13, feb.monthsUntil(MonthModel.of(2023, Calendar.JANUARY)));
        // Any instant inside the month, here 20 days after its start, maps back to the same month.
        assertEquals(feb, MonthModel.ofTimeInMillis(feb.timeInMillis + 20L * 24 * 3600 * 1000));
        // 15 March 2024 13:45 UTC is the start of March, as MonthModel.of gives it
        MonthModel mid = MonthModel.ofTimeInMillis(1710510300000L);
        assertEquals(MonthModel.of(2024, Calendar.MARCH).timeInMillis, mid.timeInMillis);
        assertEquals(0, mid.compareTo(MonthModel.of(2024, Calendar.MARCH)));
        // 1 February 2024 is a Thursday; weeks start on Monday here
        feb.calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // The offset counts days from the week's first day to the month's first day: Monday to
        // Thursday is 3, and Friday round to the next Thursday is 6.
        assertEquals(3, feb.getFirstDayOffset());
        feb.calendar.setFirstDayOfWeek(Calendar.FRIDAY);
        assertEquals(6, feb.getFirstDayOffset());
        String name = feb.getLongName(RuntimeEnvironment.getApplication());
        assertTrue(name, name.contains("February") && name.contains("2024"));
    }

    @Test
    public void parcelsYearAndMonth() {
        MonthModel month = MonthModel.of(1999, Calendar.DECEMBER);
        Parcel parcel = Parcel.obtain();
        month.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The month read back from the parcel is equal to the original, has the same hash and
        // compares as 0.
        MonthModel back = (MonthModel) MonthModel.CREATOR.createFromParcel(parcel);
        assertEquals(month, back);
        assertEquals(month.hashCode(), back.hashCode());
        assertEquals(0, month.compareTo(back));
        assertNotEquals(month, MonthModel.of(2000, Calendar.DECEMBER));
        // newArray returns a typed MonthModel array.
        assertTrue(MonthModel.CREATOR.newArray(2) instanceof MonthModel[]);
    }
}
