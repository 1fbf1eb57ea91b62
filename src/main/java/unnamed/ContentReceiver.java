/*
 * A receiver interface, plus register, which adapts a receiver to the platform listener on a text
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Takes content offered to a view; returns what it leaves to the view's own handling, or null.
 */
public interface ContentReceiver {
    /**
     * Matches every text MIME type, so only text is routed to the receiver.
     */
    String[] TEXT_TYPES = {"text/*"};

    ContentPayload onReceiveContent(View view, ContentPayload payload);

    /** Lets the text view take offered text through a {@link TextViewContentReceiver}. */
    static void register(TextView view) {
        ContentReceiver receiver = new TextViewContentReceiver();
        view.setOnReceiveContentListener(TEXT_TYPES, (v, info) -> {
            ContentPayload rest = receiver.onReceiveContent(v, new ContentPayload(info));
            // Null tells the platform that everything was used; otherwise the leftover ContentInfo
            // goes back for default handling.
            return rest == null ? null : rest.details;
        });
    }
}
