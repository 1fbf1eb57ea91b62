/*
 * A plain holder: providers in registration order, restoredState null until set, restored false
 * until set.
 */
package unnamed;

import android.os.Bundle;

/**
 * The registry's state: the providers, the bundle restored at creation, and whether the restore
 * has happened.
 */
public class SavedStateStore {
    public final ProviderMap providers = new ProviderMap();
    public Bundle restoredState;
    public boolean restored;
}
