/*
 * Adds no behavior of its own: the constructor hands the output and the settings to its
 * superclass.
 */
package unnamed;

import com.microsoft.appcenter.utils.context.UserIdContext;

/**
 * Writes the markup of each node visited: UserIdContext's kind 27 under this name.
 */
public class OuterHtmlVisitor extends UserIdContext {
    public OuterHtmlVisitor(Appendable out, HtmlOutputSettings settings) {
        super(out, settings);
    }
}
