/*
 * Pairs a fixed name with a mutable int value; subclasses implement onValueChanged to receive a
 * new value.
 */
package unnamed;

public abstract class NamedValue {

    public final String name;

    public int value;

    public NamedValue(String name) {
        this.name = name;
    }

    public abstract void onValueChanged(int newValue);
}
