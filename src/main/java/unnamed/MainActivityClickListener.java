/*
 * Click handler that asks the main activity to open the scene described by the stored record,
 * passing false as the second argument.
 */
package unnamed;

import android.view.View;

import com.hippo.ehviewer.ui.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final FragmentRecord item;

    public MainActivityClickListener(MainActivity activity, FragmentRecord item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        activity.openScene(item, false);
    }
}
