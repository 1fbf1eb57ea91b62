package unnamed;

public interface ImageChangeListener {
    /**
     * Callback that receives a resulting TiledImageDrawable.
     */
    void onResult(TiledImageDrawable drawable);
}
