package unnamed;

/**
 * Selects the GL config chooser form of the constructor; it carries no data.
 */
public final class ChooserToken {
}
