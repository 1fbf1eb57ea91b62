/*
 * Appends two strings to a builder and returns the builder's whole content, not just the pair.
 */
package unnamed;

public final class StringJoiner {
      public static String appendPair(StringBuilder builder, String s1, String s2) {
        builder.append(s1);
        builder.append(s2);
        return builder.toString();
    }
}
