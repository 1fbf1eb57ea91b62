package unnamed;

/**
 * Callback of the presenter that shows a DecorToolbar's menu.
 */
public interface MenuPresenterCallback {
}
