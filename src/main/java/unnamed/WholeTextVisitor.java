/*
 * Adds only a constructor, which passes the element and the output builder straight to the
 * superclass.
 */
package unnamed;

import com.microsoft.appcenter.utils.context.UserIdContext;

/**
 * Gathers the normalised text of a subtree: UserIdContext's kind 26 under this name.
 */
public class WholeTextVisitor extends UserIdContext {
    public WholeTextVisitor(HtmlElement element, StringBuilder accum) {
        super(element, accum);
    }
}
