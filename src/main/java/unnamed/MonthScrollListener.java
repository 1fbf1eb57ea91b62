/*
 * Keeps a month picker's current month and header button text in step with a scrolled month list.
 * It announces the label for accessibility when scrolling stops.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class MonthScrollListener extends RecyclerView.OnScrollListener {

    public final MaterialButton button;
    public final CalendarPicker picker;
    public final com.google.android.material.datepicker.MonthsPagerAdapter adapter;

    public MonthScrollListener(CalendarPicker picker, com.google.android.material.datepicker.MonthsPagerAdapter adapter, MaterialButton button) {
        this.picker = picker;
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The month label is announced once scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.announceForAccessibility(this.button.getText());
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int position;
        // A leftward scroll (dx < 0) takes the first visible item and any other scroll takes the
        // last, so the month coming into view is used.
        if (dx < 0) {
            position = this.picker.getLayoutManager().findFirstVisibleItemPosition();
        } else {
            position = this.picker.getLayoutManager().findLastVisibleItemPosition();
        }

        this.picker.currentMonth = this.adapter.getPageMonth(position);
        // The label is the constraints' start month plus position months; for example, position 3
        // from a January start gives April's name.
        this.button.setText(this.adapter.calendarConstraints.start.addMonths(position).getLongName(this.adapter.context));
    }
}
