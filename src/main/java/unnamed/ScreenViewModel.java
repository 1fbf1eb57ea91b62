package unnamed;

/**
 * The view model a ComposableScreen builds its view from.
 */
public interface ScreenViewModel {
}
