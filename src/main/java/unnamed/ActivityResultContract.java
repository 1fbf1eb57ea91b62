package unnamed;

/**
 * The base of a host's callbacks (BaseViewHolderActivity): what a fragment's container offers.
 */
public abstract class ActivityResultContract {
}
