/*
 * Adds to Settings a main-thread executor for request outcomes, a buffered stream copy and a
 * depth-first walk over an HTML node tree that uses no recursion.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * The app's settings under another name (every settings member is Settings'), tree walks, stream
 * copies and the executor that delivers request outcomes.
 */
public class GuidePrefs extends Settings {

    /**
     * Runs the outcome of a request on the main thread, where listeners may touch views.
     */
    public static final Executor defaultExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Posts rather than runs inline, so execute returns at once even when called on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /**
     * Copies everything from is to os, up to the end of is; neither stream is closed.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = is.read(buffer)) != -1) {
            os.write(buffer, 0, n);
        }
        // Flushes once after the loop; empty input writes nothing but still flushes.
        os.flush();
    }

    /**
     * Visits the subtree depth first: head when a node is entered, tail when it
     * is left. The root's siblings are not visited.
     */
    public static void traverse(HtmlNodeVisitor visitor, Node root) {
        // A depth counter replaces recursion, so deep trees cannot overflow the stack.
        Node node = root;
        int depth = 0;
        while (node != null) {
            visitor.head(node, depth);
            // For a root with children A and B: head root, head A, tail A, then head B, tail B,
            // and finally tail root.
            if (node.childNodeSize() > 0) {
                node = (Node) node.ensureChildNodes().get(0);
                depth++;
                continue;
            }
            // Climbs while no next sibling exists, calling tail on each node it leaves; depth 0
            // stops the climb at the root.
            while (depth > 0 && node.nextSibling() == null) {
                visitor.tail(node, depth);
                node = node.parent;
                depth--;
            }
            visitor.tail(node, depth);
            // Ends after the root's tail, before its siblings are reached.
            if (node == root) {
                break;
            }
            node = node.nextSibling();
        }
    }
}
