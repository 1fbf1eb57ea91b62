/*
 * Settings read while the tree is written out; escape turns text into markup-safe output, using an
 * encoder for the chosen charset.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

/**
 * How the tree is written out: pretty print, indent, syntax and charset.
 */
public class HtmlOutputSettings {
    public boolean prettyPrint = true;
    public int indentAmount = 1;
    /** 1 is HTML, where a void tag ends with a bare '>'; 0 is XML. */
    public int syntax = 1;
    public Charset charset = StandardCharsets.UTF_8;
    @Nullable
    public CharsetEncoder encoder;

    /** Makes the encoder of the current charset, used to tell which characters need a reference. */
    public CharsetEncoder prepareEncoder() {
        encoder = charset.newEncoder();
        return encoder;
    }

    /**
     * Writes text with the markup characters escaped. A character the charset cannot encode is
     * written as a numeric reference.
     */
    public void escape(Appendable accum, String text, boolean inAttribute) throws IOException {
        // The encoder is made once and then reused, so a charset change after the first escape
        // takes effect only after prepareEncoder is called again.
        CharsetEncoder enc = encoder != null ? encoder : prepareEncoder();
        for (int i = 0; i < text.length(); ) {
            // The loop walks by code point, so a surrogate pair is tested and written as one
            // character.
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            if (c == '&') {
                accum.append("&amp;");
            } else if (c == 0xA0) {
                accum.append("&nbsp;");
            } else if (c == '<' && !inAttribute) {
                accum.append("&lt;");
            } else if (c == '>' && !inAttribute) {
                accum.append("&gt;");
            } else if (c == '"' && inAttribute) {
                accum.append("&quot;");
            } else if (enc.canEncode(new String(Character.toChars(c)))) {
                accum.append(new String(Character.toChars(c)));
            } else {
                // With a US-ASCII charset, é (code point 0xE9) is written as &#xe9;.
                accum.append("&#x").append(Integer.toHexString(c)).append(';');
            }
        }
    }
}
