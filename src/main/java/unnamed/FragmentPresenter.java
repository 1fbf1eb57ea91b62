package unnamed;

/**
 * The presenter side of a fragment record.
 */
public interface FragmentPresenter {
}
