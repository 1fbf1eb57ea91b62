// Stands in for material's MonthsPagerAdapter: page n shows the constraints' start month plus n
// months.
package com.google.android.material.datepicker;

import android.content.Context;

import unnamed.MonthModel;

public class MonthsPagerAdapter {
    /** The context the month names are formatted with. */
    public final Context context;
    /** The calendar constraints. */
    public final CalendarConstraints calendarConstraints;

    /**
     * The library's adapter also takes a date selector and a day click listener.
     */
    public MonthsPagerAdapter(Context context, CalendarConstraints constraints) {
        this.context = context;
        calendarConstraints = constraints;
    }

    /** The month shown on the given page. */
    public MonthModel getPageMonth(int position) {
        return calendarConstraints.start.addMonths(position);
    }
}
