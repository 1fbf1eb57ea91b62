/*
 * Gives an activity a HostCallbacks object, through which hosted fragments reach the activity
 * itself, an inflater and its options menu.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;

/**
 * An activity that hosts fragments: it makes the callbacks through which they reach it.
 */
public class HostActivity extends Activity {

    /**
     * A field initializer, so the callbacks exist from construction, before any lifecycle call.
     */
    public final HostCallbacks hostCallbacks = new HostCallbacks(this);

    /** The callbacks of a host activity. */
    public static class HostCallbacks extends BaseViewHolderActivity {

        public HostCallbacks(HostActivity activity) {
            super(activity);
        }

        @Override
        public Object getHost() {
            return activity;
        }

        @Override
        public LayoutInflater getLayoutInflater() {
            // A clone bound to the activity, so changes a fragment makes to it leave the
            // activity's own inflater as it was.
            return activity.getLayoutInflater().cloneInContext(activity);
        }

        /** Has the activity make its options menu again. */
        @Override
        public void onInvalidateOptionsMenu() {
            activity.invalidateOptionsMenu();
        }
    }
}
