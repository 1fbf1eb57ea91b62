package unnamed;

/**
 * An item that animations and weak runnables refer to.
 */
public class ItemHolder {
}
