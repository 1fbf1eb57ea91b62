/*
 * Wraps the platform ContentInfo so that receivers take and return it as a single type.
 */
package unnamed;

import android.view.ContentInfo;

/**
 * Content offered to a view (pasted, dropped or sent by the keyboard), with its details.
 */
public class ContentPayload {
    public final ContentInfo details;

    public ContentPayload(ContentInfo details) {
        this.details = details;
    }
}
