/*
 * Unchecked exception with a fixed message for a native minidump error.
 */
package unnamed;

public class MinidumpNativeException extends RuntimeException {

    public MinidumpNativeException() {
        super("Native exception read from a minidump file");
    }
}
