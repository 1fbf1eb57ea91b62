package unnamed;

public interface ImageChangeListener {
    /**
     * Callback that receives a TiledImageDrawable whose image changed.
     */
    void onImageChanged(TiledImageDrawable drawable);
}
