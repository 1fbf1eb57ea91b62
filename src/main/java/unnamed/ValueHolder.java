/*
 * value starts as null, and any code holding the holder can read or replace it.
 */
package unnamed;

/**
 * A mutable holder of one value.
 */
public class ValueHolder {
    public Object value;
}
