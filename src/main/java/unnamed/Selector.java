/*
 * Base of all selectors; matches tests one element relative to root.
 */
package unnamed;

/**
 * Tests an element of the subtree under root.
 */
public abstract class Selector {
    public abstract boolean matches(HtmlElement root, HtmlElement element);
}
