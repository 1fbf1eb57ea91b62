/*
 * Builds a registry of known HTML tags once, in a static block. Block tags go in first and inline
 * tags second, and then the empty, format-as-inline and whitespace-preserving lists adjust tags
 * already registered. of() normalises the name for lookup and returns the shared instance, or
 * makes a fresh, unregistered inline tag.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The other name of {@link HtmlTag}. Known HTML tags are shared instances; any other name gets
 * an inline tag of its own.
 */
public class Tag extends HtmlTag {
    /**
     * Keyed by lower-case name and filled only in the static block, so of() never adds unknown
     * names.
     */
    private static final Map<String, Tag> KNOWN = new HashMap<>();
    private static final String[] BLOCK = {"html", "head", "body", "frameset", "script", "noscript",
            "style", "meta", "link", "title", "frame", "noframes", "section", "nav", "aside",
            "hgroup", "header", "footer", "p", "h1", "h2", "h3", "h4", "h5", "h6", "ul", "ol",
            "pre", "div", "blockquote", "hr", "address", "figure", "figcaption", "form",
            "fieldset", "ins", "del", "dl", "dt", "dd", "li", "table", "caption", "thead", "tfoot",
            "tbody", "colgroup", "col", "tr", "th", "td", "video", "audio", "canvas", "details",
            "menu", "plaintext", "template", "article", "main", "center"};
    private static final String[] INLINE = {"object", "base", "font", "tt", "i", "b", "u", "big",
            "small", "em", "strong", "dfn", "code", "samp", "kbd", "var", "cite", "abbr", "time",
            "acronym", "mark", "ruby", "rt", "rp", "a", "img", "br", "wbr", "map", "q", "sub",
            "sup", "bdo", "iframe", "embed", "span", "input", "select", "textarea", "label",
            "button", "optgroup", "option", "legend", "datalist", "output", "progress", "meter",
            "area", "param", "source", "track", "summary", "s", "strike", "nobr"};
    private static final String[] EMPTY = {"meta", "link", "base", "frame", "img", "br", "wbr",
            "embed", "hr", "input", "col", "area", "param", "source", "track"};
    private static final String[] FORMAT_AS_INLINE = {"title", "a", "p", "h1", "h2", "h3", "h4",
            "h5", "h6", "pre", "address", "li", "th", "td", "script", "style", "ins", "del", "s"};
    private static final String[] PRESERVE_WHITESPACE = {"pre", "plaintext", "title", "textarea"};

    static {
        // Block tags get isBlock set; the later loops only change flags on entries already created
        // here or in the inline loop.
        for (String name : BLOCK) {
            Tag tag = new Tag(name);
            tag.isBlock = true;
            KNOWN.put(name, tag);
        }
        // Inline tags keep isBlock as HtmlTag's constructor left it, and their formatAsBlock flag
        // is cleared.
        for (String name : INLINE) {
            Tag tag = new Tag(name);
            tag.formatAsBlock = false;
            KNOWN.put(name, tag);
        }
        // These loops look names up rather than create tags. Every name listed must already be in
        // BLOCK or INLINE, or get() returns null and class initialisation fails.
        for (String name : EMPTY) {
            Tag tag = KNOWN.get(name);
            tag.isEmptyElement = true;
            tag.selfClosing = true;
        }
        // Block tags such as p and h1 keep isBlock but are formatted inline.
        for (String name : FORMAT_AS_INLINE) {
            KNOWN.get(name).formatAsBlock = false;
        }
        for (String name : PRESERVE_WHITESPACE) {
            KNOWN.get(name).preserveWhitespace = true;
        }
    }

    Tag(String tagName) {
        super(tagName);
    }

    /** The shared tag for a known name (any case), else a new inline tag keeping the name given. */
    public static Tag of(String tagName) {
        Checks.notNull(tagName);
        // Trimming comes before the emptiness check, so a name of only spaces reaches
        // Checks.notEmpty as an empty string.
        String name = tagName.trim();
        Checks.notEmpty(name);
        // Lower-casing with Locale.ROOT makes "DIV" find the shared div tag regardless of the
        // device locale.
        Tag tag = KNOWN.get(name.toLowerCase(Locale.ROOT));
        if (tag != null) {
            return tag;
        }
        // The new tag keeps the trimmed name in its original case and is not cached, so each call
        // makes another instance.
        tag = new Tag(name);
        tag.isBlock = false;
        return tag;
    }
}
