/*
 * An activity that holds the ordered scene tags and a comparator built around itself; showTip
 * shows a toast.
 */
package unnamed;

import android.widget.Toast;

import java.util.ArrayList;

/**
 * A screen of the app, which shows short tips. One that stacks scenes keeps their tags in
 * orderedTags from bottom to top, and childComparator orders scene views by it.
 */
public class SceneHolder extends HostActivity {

    public final ArrayList<String> orderedTags = new ArrayList<>();
    public final ViewOrderComparator childComparator = new ViewOrderComparator(this, null);

    /** Shows a short message; length 0 is short, any other is long. */
    public void showTip(int resId, int length) {
        // Any nonzero length, not only 1, gives the long toast.
        Toast.makeText(this, resId, length == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
