/*
 * Sets up a month pager made of a recycler view, its layout manager and a month button, with the
 * current month starting at the given month. A scroll listener receives this picker, the pager
 * adapter and the button.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MonthsPagerAdapter;

/**
 * A date picker's month pager: one page per month from the start month, with a button that names
 * the month in view.
 */
public class CalendarPicker {
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final MaterialButton monthButton;
    /**
     * Starts as the start month; the field is public and not final, so other code can move it.
     */
    public MonthModel currentMonth;

    public CalendarPicker(Context context, MonthModel start) {
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(recyclerView);
        monthButton = new MaterialButton(context);
        currentMonth = start;
        // The button names the start month from the outset, before any scrolling.
        monthButton.setText(start.getLongName(context));
        // The constraints are built from the start month alone.
        MonthsPagerAdapter adapter = new MonthsPagerAdapter(context, new CalendarConstraints(start));
        recyclerView.addOnScrollListener(new MonthScrollListener(this, adapter, monthButton));
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }
}
