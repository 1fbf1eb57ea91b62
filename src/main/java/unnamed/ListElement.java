package unnamed;

/**
 * An element of the list an ObjectStack walks.
 */
public interface ListElement {
}
