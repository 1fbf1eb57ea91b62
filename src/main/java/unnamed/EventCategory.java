package unnamed;

/**
 * The kind of a pager event.
 */
public enum EventCategory {
}
