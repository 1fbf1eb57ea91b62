package unnamed;

public final class CollectionUtils {

    /**
     * True when both are null or equal.
     */
    public static boolean matches(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
