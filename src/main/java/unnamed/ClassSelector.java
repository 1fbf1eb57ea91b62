/*
 * Selector that matches any element carrying the given class name; the root argument is not used.
 */
package unnamed;

public final class ClassSelector extends Selector {
    public final String className;

    public ClassSelector(String className) {
        this.className = className;
    }

    @Override
    public boolean matches(HtmlElement root, HtmlElement element) {
        return element.hasClass(className);
    }

    @Override
    public String toString() {
        // Renders in CSS class syntax; for example, className "nav" gives ".nav".
        return String.format(".%s", className);
    }
}
