/*
 * Receives paired lifecycle events from a StateHolder, and each event passes the holder that
 * raised it.
 */
package unnamed;

public interface StateHolderCallback extends StateListener {
    void onAttach(StateHolder owner);

    void onDetach(StateHolder owner);

    void onBind(StateHolder owner);

    void onUnbind(StateHolder owner);

    void onOpen(StateHolder owner);

    void onClose(StateHolder owner);
}
