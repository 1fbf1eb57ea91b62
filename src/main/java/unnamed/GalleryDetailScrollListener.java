/*
 * Tells the gallery detail scene, on every scroll, whether the scroll position has passed the
 * header, once both the header and main views exist.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.hippo.ehviewer.ui.scene.GalleryDetailScene;

public final class GalleryDetailScrollListener implements View.OnScrollChangeListener {

    public final GalleryDetailScene scene;

    public GalleryDetailScrollListener(GalleryDetailScene scene) {
        this.scene = scene;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX,
                                     int oldScrollY) {
        GalleryDetailScene scene = this.scene;
        ViewGroup headerView = scene.headerView;
        if (headerView != null && scene.mainView != null) {
            // The threshold is the header's y minus half the top padding of the view with id tl.
            // With y 300 and padding 40, this is true once scrollY exceeds 280.
            scene.setScrolledPastHeader(headerView.getY() - scene.mainView.findViewById(R.id.tl)
                    .getPaddingTop() / 2 < scrollY);
        }
    }
}
