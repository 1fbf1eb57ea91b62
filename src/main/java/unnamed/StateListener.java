/*
 * Three hooks: entering a state, leaving it, and receiving a new int value.
 */
package unnamed;

/**
 * Told when its owner enters or leaves a state and when the state's value changes.
 */
public interface StateListener {
    void onEnter();

    void onExit();

    void onChanged(int value);
}
