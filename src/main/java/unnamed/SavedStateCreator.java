/*
 * Only passes the kind to DateParcelCreator and adds nothing of its own.
 */
package unnamed;

/**
 * The DateParcelCreator of a given kind.
 */
public class SavedStateCreator extends DateParcelCreator {
    public SavedStateCreator(int kind) {
        super(kind);
    }
}
