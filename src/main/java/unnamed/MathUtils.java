package unnamed;

public final class MathUtils {

    public static String concat(String a, Object b) {
        return a + b;
    }
}
