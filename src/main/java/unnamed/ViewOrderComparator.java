/*
 * Orders views by the position of their item_data String tag in the owner's orderedTags list.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public final class ViewOrderComparator implements Comparator {
    public final SceneHolder owner;

    /**
     * The StringJoiner argument is not kept.
     */
    public ViewOrderComparator(SceneHolder sceneHolder, StringJoiner stringJoiner) {
        this.owner = sceneHolder;
    }

    public final int indexOf(View view) {
        Object tag = view.getTag(R.id.item_data);
        if (tag instanceof String) {
            // A view without a String tag, or with a tag not in the list, gets -1 and sorts before
            // all listed views.
            return this.owner.orderedTags.indexOf(tag);
        }
        return -1;
    }

    @Override
    public int compare(Object a, Object b) {
        // The subtraction cannot overflow, since both values are list indexes or -1.
        return indexOf((View) a) - indexOf((View) b);
    }
}
