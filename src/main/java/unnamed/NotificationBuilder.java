/*
 * Wraps a Notification.Builder for styles to apply to; the reference is fixed at construction.
 */
package unnamed;

import android.app.Notification;

/**
 * Holds the platform builder that notification styles apply to.
 */
public class NotificationBuilder {
    public final Notification.Builder builder;

    public NotificationBuilder(Notification.Builder builder) {
        this.builder = builder;
    }
}
