/*
 * A single close operation, shared by DialogBuilder and DialogHolder.
 */
package unnamed;

/**
 * Something that closes a dialog: the shown dialog itself or the builder that created it.
 */
public interface DialogHandle {
    void dismiss();
}
