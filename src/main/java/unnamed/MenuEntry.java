/*
 * Wraps one open menu Frame as an entry of a MenuHost's list.
 */
package unnamed;

/**
 * One open menu frame in a MenuHost.
 */
public class MenuEntry {

    public final Frame frame;

    public MenuEntry(Frame frame) {
        this.frame = frame;
    }
}
