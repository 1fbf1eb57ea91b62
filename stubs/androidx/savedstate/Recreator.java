// Stand-in for androidx.savedstate.Recreator: the lifecycle observer that belongs to a saved state
// owner.
package androidx.savedstate;

import unnamed.SavedStateOwner;

public final class Recreator {
    public final SavedStateOwner owner;

    public Recreator(SavedStateOwner owner) {
        this.owner = owner;
    }
}
