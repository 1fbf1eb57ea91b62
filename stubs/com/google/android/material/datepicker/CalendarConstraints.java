// Stands in for material's CalendarConstraints: the range of months a picker shows, from its start
// month.
package com.google.android.material.datepicker;

import unnamed.MonthModel;

public class CalendarConstraints {
    /** The first month that can be shown. */
    public final MonthModel start;

    /**
     * Holds only a start month here; the library's class also holds an end month and a date
     * validator.
     */
    public CalendarConstraints(MonthModel start) {
        this.start = start;
    }
}
