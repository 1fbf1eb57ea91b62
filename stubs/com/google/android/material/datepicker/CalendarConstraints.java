// Stands in for material's CalendarConstraints, whose start month is the obfuscated field a.
package com.google.android.material.datepicker;

import unnamed.MonthModel;

public class CalendarConstraints {
    /** The first month that can be shown. */
    public final MonthModel a;

    public CalendarConstraints(MonthModel start) {
        a = start;
    }
}
