package unnamed;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class MediaType {
    public static final MediaTypeCompanion NONE;
    public static final Pattern TYPE_PATTERN;
    public static final Pattern PARAMETER_PATTERN;

    static {
        NONE = null;
        // Matches type/subtype, each a run of token characters.
        TYPE_PATTERN = Pattern.compile(""
                + "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

        // Matches "; name=value" with the value a token or a quoted string; group 3 excludes the
        // quotes. The name=value part is optional, so a bare ";" also matches.
        PARAMETER_PATTERN = Pattern.compile(""
                + ";\\s*(?:"
                + "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)=(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
                + "|\"([^\"]*)\"))?"
        );
    }

    public final String type;
    public final String subtype;
    public final String parameters;
    /**
     * Names and values alternate: name at even indexes, its value at the next odd index.
     */
    public final String[] parameterNames;

    public MediaType(String type, String subtype, String parameters, String[] parameterNames, ConstructorMarker unused) {
        this.type = type;
        this.subtype = subtype;
        this.parameters = parameters;
        this.parameterNames = parameterNames;
    }

    /**
     * Returns the charset named by the {@code charset} parameter, or {@code defaultCharset} if
     * there is no such parameter or its charset is not supported.
     *
     * @return the charset
     */
    public final Charset getCharsetOrDefault(Charset defaultCharset) {
        String charsetName = null;
        // Names and values alternate, so only every second entry is checked
        IndexProgression progression = LangUtil.step(
                new IndexRange(0, this.parameterNames.length - 1), 2);
        int currentIndex = progression.first;
        int last = progression.last;
        int step = progression.step;
        // With no parameters the range is 0..-1, the loop never runs, and defaultCharset is
        // returned. For ["charset", "utf-8"] only index 0 is checked.
        if (step >= 0 ? currentIndex <= last : currentIndex >= last) {
            while (true) {
                // Names match case-insensitively, and the first match wins.
                if (TextCompare.equals(this.parameterNames[currentIndex], "charset", true)) {
                    charsetName = this.parameterNames[currentIndex + 1];
                    break;
                }
                if (currentIndex == last) {
                    break;
                }
                currentIndex += step;
            }
        }

        if (charsetName != null) {
            try {
                // Illegal and unsupported names both throw IllegalArgumentException subclasses, so
                // defaultCharset is kept.
                defaultCharset = Charset.forName(charsetName);
            } catch (IllegalArgumentException e) { // Not supported. Ignore.
            }
        }

        return defaultCharset;
    }

    @Override
    public boolean equals(Object o) {
        // Equality, hashCode and toString use only the type string.
        return o instanceof MediaType && LangUtil.areEqual(((MediaType) o).type, this.type);
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }

    public String toString() {
        return this.type;
    }
}
