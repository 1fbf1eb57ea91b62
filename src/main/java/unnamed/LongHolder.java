/*
 * Mutable long box whose public value field starts at the constructor argument and can be changed
 * freely.
 */
package unnamed;

/**
 * 可变的长整型的实现类.
 */
public final class LongHolder extends ValueHolder {
    public LongHolder(final long value) {
        this.value = value;
    }

    public long value;
}
