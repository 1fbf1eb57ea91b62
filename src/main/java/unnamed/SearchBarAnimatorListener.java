/*
 * Marks the search bar as animating while an animation runs; when the animation ends, hides the
 * search container and clears the flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.hippo.ehviewer.widget.SearchBar;

public class SearchBarAnimatorListener extends AnimatorListenerAdapter {
    public final SearchBar searchBar;

    public SearchBarAnimatorListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        searchBar.animating = true;
    }

    /**
     * Animator also calls this after a cancel, so the container is hidden either way.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        searchBar.searchContainer.setVisibility(View.GONE);
        searchBar.animating = false;
    }
}
