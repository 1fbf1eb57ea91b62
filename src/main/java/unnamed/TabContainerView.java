package unnamed;

/**
 * The tab strip a DecorToolbar embeds.
 */
public interface TabContainerView {
}
