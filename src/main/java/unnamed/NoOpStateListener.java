/*
 * Implements PagerStateListener with empty callbacks, so enabling changes, messages, errors and
 * events are all dropped, and shouldHandle answers false for every PagerEvent.
 */
package unnamed;

public class NoOpStateListener implements PagerStateListener {
    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void onWarning(String message) {
    }

    @Override
    public void onInfo(String message) {
    }

    @Override
    public void onError(PagerEvent pagerEvent, String message) {
    }

    @Override
    public void onErrorCode(PagerEvent pagerEvent, String message, int code) {
    }

    @Override
    public void onEvent(String message, EventCategory eventCategory, long currentMillis) {
    }

    @Override
    public boolean shouldHandle(PagerEvent pagerEvent) {
        return false;
    }
}
