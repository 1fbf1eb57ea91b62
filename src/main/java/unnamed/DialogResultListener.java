/*
 * Callback that receives a dialog, its holder and an integer result.
 */
package unnamed;

public interface DialogResultListener {
    void onResult(ChoiceDialog dialog, DialogHolder dialogHolder, int result);
}
