/*
 * Holds one static SharedValue, created when this class is first initialised.
 */
package unnamed;

public class SharedHolder {
    public static final SharedValue instance = new SharedValue();

}
