/*
 * Three outcomes: a result object, a failure exception, or cancellation.
 */
package unnamed;

/**
 * Hears how a request to the gallery site ends.
 */
public interface StageListener {
    void onResult(Object result);

    void onFailure(Exception e);

    void onCancel();
}
