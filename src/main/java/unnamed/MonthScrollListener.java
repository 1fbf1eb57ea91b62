package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class MonthScrollListener extends RecyclerView.OnScrollListener {

    public final MaterialButton button;
    public final CalendarPicker calendar;
    public final com.google.android.material.datepicker.MonthsPagerAdapter adapter;

    public MonthScrollListener(CalendarPicker calendar, com.google.android.material.datepicker.MonthsPagerAdapter adapter, MaterialButton button) {
        this.calendar = calendar;
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is RecyclerView's idle state, so the month label is announced once scrolling
        // stops.
        if (newState == 0) {
            CharSequence contentDescription = this.button.getText();
            recyclerView.announceForAccessibility(contentDescription);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int layoutManagerOnScreenIndex;
        // Scrolling back reads the first visible item and scrolling forward the last, so the label
        // follows the edge entering view.
        if (dx < 0) {
            layoutManagerOnScreenIndex = this.calendar.getLayoutManager().findFirstVisibleItemPosition();
        } else {
            layoutManagerOnScreenIndex = this.calendar.getLayoutManager().findLastVisibleItemPosition();
        }

        // The same position is used for both the month and the label.
        this.calendar.currentMonth = this.adapter.getPageMonth(layoutManagerOnScreenIndex);
        // The label comes from adding that position, in months, to a month held by the adapter.
        this.button.setText(this.adapter.calendarConstraints.start.addMonths(layoutManagerOnScreenIndex).getLongName(this.adapter.context));
    }
}
