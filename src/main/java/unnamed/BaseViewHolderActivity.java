/*
 * Keeps the host activity, its context and a handler for subclasses. Subclasses supply the host
 * object, the layout inflater and the options-menu refresh.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

public abstract class BaseViewHolderActivity extends ActivityResultContract {
    /**
     * Created once per instance and never replaced.
     */
    public final FragmentHost helper = new FragmentHost();

    public abstract Object getHost();
    public abstract LayoutInflater getLayoutInflater();
    public abstract void onInvalidateOptionsMenu();

    /** The host activity. */
    public final Activity activity;

    /** The context of the host activity. */
    public final Context context;

    /** A handler created on the constructing thread. */
    public final Handler handler;

    public BaseViewHolderActivity(HostActivity activity) {
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // construct on a thread that has one.
        Handler handler = new Handler();
        this.activity = activity;
        Preconditions.checkNotNull(activity, "context == null");
        this.context = activity;
        this.handler = handler;
    }
}
