package unnamed;

/**
 * Callback of a DecorToolbar's menu.
 */
public interface MenuCallback {
}
