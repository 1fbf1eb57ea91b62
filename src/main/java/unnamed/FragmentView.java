package unnamed;

/**
 * The view side of a fragment record.
 */
public interface FragmentView {
}
