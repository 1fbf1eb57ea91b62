// Stand-in for the lifecycle observer of androidx.savedstate.SavedStateRegistry (name kept): it
// belongs to the registry's store.
package androidx.savedstate;

import unnamed.SavedStateStore;

public final class SavedStateRegistry$1 {
    public final SavedStateStore store;

    public SavedStateRegistry$1(SavedStateStore store) {
        this.store = store;
    }
}
