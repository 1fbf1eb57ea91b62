/*
 * Declares one operation, perform, with no arguments and no result.
 */
package unnamed;

/**
 * Something that can be performed.
 */
public interface Action {
    void perform();
}
