/*
 * Holds one font file name, fixed at construction.
 */
package unnamed;

/**
 * A font request: the name of the font file in the app's files folder.
 */
public class Options {
    public final String fileName;

    public Options(String fileName) {
        this.fileName = fileName;
    }
}
