// Stands in for material's obfuscated months pager adapter (e): page n shows the constraints'
// start month plus n months.
package com.google.android.material.datepicker;

import android.content.Context;

import unnamed.MonthModel;

public class e {
    /** The context the month names are formatted with. */
    public final Context a;
    /** The calendar constraints. */
    public final CalendarConstraints a_4;

    public e(Context context, CalendarConstraints constraints) {
        a = context;
        a_4 = constraints;
    }

    /** The month shown on the given page. */
    public MonthModel O(int position) {
        return a_4.a.addMonths(position);
    }
}
