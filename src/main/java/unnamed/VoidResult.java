/*
 * The private constructor keeps INSTANCE the only object, so results can be compared with ==.
 */
package unnamed;

/**
 * The single result of a function that returns nothing of use.
 */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
