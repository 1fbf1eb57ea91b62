/*
 * Wraps a StageListener for a favorite change. On success it writes the slot and name into the
 * GalleryInfo and then forwards the result. Failure and cancel are forwarded unchanged.
 */
package unnamed;

/**
 * Forwards a favorite change's outcome to the listener; on success the gallery takes the new slot
 * and name first.
 */
public class FavoriteCallback implements StageListener {

    public final StageListener listener;
    public final GalleryInfo info;
    public final String newFavoriteName;
    public final int slot;

    public FavoriteCallback(StageListener listener, GalleryInfo info, String newFavoriteName, int slot) {
        this.listener = listener;
        this.info = info;
        this.newFavoriteName = newFavoriteName;
        this.slot = slot;
    }

    @Override
    public void onResult(Object result) {
        // The gallery is updated before the listener runs, so the listener already sees the new
        // slot. From FavoriteChoiceListener, slot -1 comes with a null name.
        info.favoriteSlot = slot;
        info.favoriteName = newFavoriteName;
        listener.onResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        listener.onFailure(e);
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }
}
