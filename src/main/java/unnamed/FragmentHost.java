package unnamed;

/**
 * The fragment manager that a host's callbacks (BaseViewHolderActivity) give to their fragments.
 */
public class FragmentHost {
}
