/*
 * Holds two separate helpers. A static walk gathers every HtmlElement under a root that a Selector
 * accepts. An abstract per-view animation-end hook comes with an adapter that forwards to it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Collects the elements of a subtree that a selector matches. As a base class, it hears the end of
 * a view's animation, given the view.
 */
public abstract class FlagSet {

    /**
     * Walks the subtree in document order, root included. Each element's children are read after
     * the selector has seen it, so nodes a selector puts in place are walked too.
     */
    public static Elements collect(Selector selector, HtmlElement root) {
        Elements found = new Elements();
        ArrayDeque<Node> pending = new ArrayDeque<>();
        // An explicit stack replaces recursion, so a deep tree cannot overflow the call stack.
        pending.push(root);
        while (!pending.isEmpty()) {
            Node node = pending.pop();
            // Nodes that are not HtmlElement are skipped, and nodes below them are not walked.
            if (!(node instanceof HtmlElement)) {
                continue;
            }
            HtmlElement element = (HtmlElement) node;
            // The root is passed with every test so the selector can judge an element relative to
            // it; the root itself is tested too.
            if (selector.matches(root, element)) {
                found.add(element);
            }
            List children = element.ensureChildNodes();
            // Children are pushed last to first so the first child is popped next. Children A, B,
            // C are pushed as C, B, A, and A comes out first, which gives document order.
            for (int i = children.size() - 1; i >= 0; i--) {
                pending.push((Node) children.get(i));
            }
        }
        return found;
    }

    public abstract void onAnimationEnd(View view);

    /** An animator listener that passes the end on with the given view. */
    public Animator.AnimatorListener forView(View view) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FlagSet.this.onAnimationEnd(view);
            }
        };
    }
}
