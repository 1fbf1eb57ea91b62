/*
 * Callback pair that a tree walk calls with each node and its depth, head before tail.
 */
package unnamed;

/**
 * Called by {@link GuidePrefs#traverse} for each node of a subtree: head on the way in,
 * tail on the way out.
 */
public interface HtmlNodeVisitor {
    void head(HtmlNode node, int depth);

    void tail(HtmlNode node, int depth);
}
