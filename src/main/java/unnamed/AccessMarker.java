/*
 * Has no instances, because its only constructor is private and is never called here.
 */
package unnamed;

/**
 * Marks a constructor meant for the library's own callers; it is always passed as null.
 */
public final class AccessMarker {
    private AccessMarker() {
    }
}
