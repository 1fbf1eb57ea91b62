/*
 * Each onRequery call overwrites requeried, so only the latest model is kept.
 */
package unnamed;

/**
 * A factory that is told each time a model it could make is found already in the store; it keeps
 * the last one.
 */
public class RequeryModelFactory extends ModelFactory {
    public StoredModel requeried;

    public void onRequery(StoredModel model) {
        requeried = model;
    }
}
