/*
 * Unwraps the throwable from an ErrorResult; null input and any other type give null.
 */
package unnamed;

public final class ResultUtils {

    /**
     * The throwable of a failed result, or null for any other value.
     */
    public static Throwable exceptionOf(Object value) {
        return value instanceof ErrorResult ? ((ErrorResult) value).throwable : null;
    }
}
