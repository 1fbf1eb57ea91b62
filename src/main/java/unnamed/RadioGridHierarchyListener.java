/*
 * Watches children added to or removed from a radio grid group. An added radio button gets an id
 * if it has none and is wired to the group's checked-change listener; a removed one is unwired.
 * Every event is then passed on to the optional delegate listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.hippo.widget.RadioGridGroup;

import java.util.concurrent.atomic.AtomicInteger;

public class RadioGridHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final RadioGridGroup radioGroup;
    public ViewGroup.OnHierarchyChangeListener delegateListener;

    public RadioGridHierarchyListener(RadioGridGroup radioGroup, AccessMarker marker) {
        this.radioGroup = radioGroup;;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (parent == radioGroup && child instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) child;
            int id = radioButton.getId();
            // generates an id if it's missing
            if (id == View.NO_ID) {
                // Claims an id from the shared counter without locks: read the current value,
                // compute the next with wraparound, and retry if another thread changed the
                // counter first. The button gets the value read; for example, with the counter at
                // 16777215, next becomes 1 and the button gets 16777215.
                AtomicInteger counter;
                int current;
                int next;
                do {
                    counter = IdCounters.nextViewId;
                    current = counter.get();
                    next = current + 1;
                    if (next > 16777215) {
                        next = 1;
                    }
                } while (!counter.compareAndSet(current, next));

                radioButton.setId(current);
            }
            radioButton.setOnCheckedChangeListener(radioGroup.childOnCheckedChangeListener);
        }

        if (delegateListener != null) {
            delegateListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Clearing the listener stops a removed button from reporting checks to the group.
        if (parent == radioGroup && child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
        }

        if (delegateListener != null) {
            delegateListener.onChildViewRemoved(parent, child);
        }
    }
}
