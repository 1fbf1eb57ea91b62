/*
 * An ArrayList of HtmlElement results; the copy constructor fills it in the collection's iteration
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of elements, as selection returns them.
 */
public class Elements extends ArrayList<HtmlElement> {
    public Elements() {
    }

    public Elements(Collection<HtmlElement> elements) {
        super(elements);
    }
}
