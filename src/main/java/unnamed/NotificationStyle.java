/*
 * Base for notification styles, holding public title, summary and showSummary fields; subclasses
 * give a class name and apply themselves to a NotificationBuilder.
 */
package unnamed;

/**
 * A notification style: its title and summary text, and whether the summary shows.
 */
public abstract class NotificationStyle {
    public CharSequence title;
    public CharSequence summary;
    public boolean showSummary;

    public abstract String getClassName();

    public abstract void apply(NotificationBuilder notificationBuilder);
}
