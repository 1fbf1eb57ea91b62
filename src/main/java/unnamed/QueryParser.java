/*
 * Parses a compound selector from left to right: an optional leading tag name, then class, id and
 * pseudo parts, each becoming its own Selector. A single part is returned as it is. Several parts
 * are wrapped in a selector that requires all of them and prints them in order. Bad input throws
 * IllegalArgumentException naming the query.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a query into a selector: an optional tag name, then any of {@code .class},
 * {@code #id}, {@code :first-child}, {@code :last-child} and {@code :matchText}, all of which
 * must match.
 */
public final class QueryParser {
    private QueryParser() {
    }

    public static Selector parse(String query) {
        // Only outer whitespace is trimmed; a space inside the query reaches the else branch and
        // is rejected.
        String q = query.trim();
        List<Selector> parts = new ArrayList<>();
        // readName returns 0 when the query starts with '.', '#' or ':', so no tag part is made
        // then.
        int pos = readName(q, 0);
        if (pos > 0) {
            parts.add(new TagSelector(q.substring(0, pos)));
        }
        // Example: "a.b:first-child" gives tag a, then class b after '.', then the pseudo part,
        // and pos ends at 15, the trimmed length.
        while (pos < q.length()) {
            char c = q.charAt(pos);
            if (c == '.' || c == '#') {
                int end = readName(q, pos + 1);
                // A bare '.' or '#' with no name after it, as in "div.", fails here.
                if (end == pos + 1) {
                    throw new IllegalArgumentException("Could not parse query '" + query + "': name expected at " + pos);
                }
                String name = q.substring(pos + 1, end);
                parts.add(c == '.' ? new ClassSelector(name) : new IdSelector(name));
                pos = end;
            } else if (q.startsWith(":first-child", pos)) {
                parts.add(new FirstChildSelector());
                pos += ":first-child".length();
            } else if (q.startsWith(":last-child", pos)) {
                parts.add(new LastChildSelector());
                pos += ":last-child".length();
            } else if (q.startsWith(":matchText", pos)) {
                parts.add(new TextMatchTransform());
                pos += ":matchText".length();
            } else {
                throw new IllegalArgumentException("Could not parse query '" + query + "': unexpected token at '" + q.substring(pos) + "'");
            }
        }
        // Reached only for an empty or all-whitespace query, since any other text either adds a
        // part or throws.
        if (parts.isEmpty()) {
            throw new IllegalArgumentException("Could not parse query '" + query + "'");
        }
        if (parts.size() == 1) {
            return parts.get(0);
        }
        return new Selector() {
            @Override
            public boolean matches(HtmlElement root, HtmlElement element) {
                // Stops at the first part that fails.
                for (Selector part : parts) {
                    if (!part.matches(root, element)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                for (Selector part : parts) {
                    sb.append(part);
                }
                return sb.toString();
            }
        };
    }

    /** The end of the name (letters, digits, '-', '_') starting at pos. */
    private static int readName(String q, int pos) {
        // Character.isLetterOrDigit accepts letters and digits of any script.
        int end = pos;
        while (end < q.length()) {
            char c = q.charAt(end);
            if (!Character.isLetterOrDigit(c) && c != '-' && c != '_') {
                break;
            }
            end++;
        }
        return end;
    }
}
