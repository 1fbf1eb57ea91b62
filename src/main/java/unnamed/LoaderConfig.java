/*
 * Pairs a fixed metadata loader with a load mode that can change and starts at 0.
 */
package unnamed;

/**
 * A metadata loader and the mode it loads in.
 */
public class LoaderConfig {
    public final ContextMetadataLoader loader;
    public int loadMode;

    public LoaderConfig(ContextMetadataLoader loader) {
        this.loader = loader;
    }
}
