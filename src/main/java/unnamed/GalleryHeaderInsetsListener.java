/*
 * Feeds window insets to a gallery header, using the display-cutout preference to pick between the
 * top of the type-1 insets and the display cutout, and always reports the insets as consumed.
 */
package unnamed;

import android.view.View;

import com.hippo.ehviewer.widget.GalleryHeader;

public final class GalleryHeaderInsetsListener implements InsetsListener {
    public final GalleryHeader header;

    public GalleryHeaderInsetsListener(GalleryHeader galleryHeader) {
        this.header = galleryHeader;
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        if (!GuidePrefs.useDisplayCutout()) {
            GalleryHeader galleryHeader = this.header;
            int top = insets.getInsets(1).top;
            // Layout is requested only when the stored value changes, so repeated identical
            // dispatches cost nothing.
            if (galleryHeader.topInset != top) {
                galleryHeader.topInset = top;
                galleryHeader.requestLayout();
            }
        } else {
            GalleryHeader galleryHeader = this.header;
            CutoutInfo cutout = insets.impl.getDisplayCutout();
            // Equality rather than identity decides a change, so an equal cutout on a later
            // dispatch triggers no layout.
            if (!ObjectUtils.areEqual(galleryHeader.displayCutout, cutout)) {
                galleryHeader.displayCutout = cutout;
                galleryHeader.requestLayout();
            }
        }
        return WindowInsetsWrapper.CONSUMED;
    }
}
