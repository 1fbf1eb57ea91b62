/*
 * An unsynchronized raw HashMap from key to model, exposed directly.
 */
package unnamed;

import java.util.HashMap;

/**
 * Holds the models of one owner by key.
 */
public class ModelStore {
    public final HashMap map = new HashMap();
}
