package unnamed;

/**
 * Called by {@link GuidePrefs#traverse} for each node of a subtree: appendText on the way in,
 * appendNodeContent on the way out.
 */
public interface HtmlNodeVisitor {
    void appendText(HtmlNode node, int depth);

    void appendNodeContent(HtmlNode node, int depth);
}
