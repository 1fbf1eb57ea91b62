/*
 * Handles the chooser's pick. It computes the slot, saves it as the default when the box is
 * ticked, and starts the favorite change with a FavoriteCallback that updates the gallery on
 * success.
 */
package unnamed;

import android.app.Activity;

/**
 * Moves the gallery to the favorites slot picked in the chooser (position 0: local favorites, slot
 * -1; position n: slot n - 1) and, with the check box ticked, keeps that slot as the default.
 */
public class FavoriteChoiceListener implements DialogResultListener {

    public final String[] names;
    public final Activity activity;
    public final GalleryInfo info;
    public final StageListener listener;

    public FavoriteChoiceListener(String[] names, Activity activity, GalleryInfo info,
                                  StageListener listener) {
        this.names = names;
        this.activity = activity;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void onResult(ChoiceDialog dialog, DialogHolder dialogHolder, int result) {
        // Position 3 gives slot 2 and names[3]. Position 0 gives slot -1 and a null name, so
        // names[0] is never read.
        int slot = result - 1;
        String newFavoriteName = slot >= 0 ? names[result] : null;
        // The dialog must be a CheckBoxDialogBuilder, or this cast throws.
        if (((CheckBoxDialogBuilder) dialog).isChecked()) {
            // The default is saved before the request starts, so it stays saved even if the change
            // fails.
            GuidePrefs.putInt("default_favorite_2", slot);
        }
        EhUtils.favoriteGallery(activity, info, slot,
                new FavoriteCallback(listener, info, newFavoriteName, slot));
    }
}
