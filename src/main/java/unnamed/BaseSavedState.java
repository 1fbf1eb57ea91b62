/*
 * Base saved state that wraps a parent's saved state. EMPTY_STATE stands for "no parent state", so
 * after reading from a parcel the wrapped value is never null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public abstract class BaseSavedState implements Parcelable {
    public static final BaseSavedState EMPTY_STATE = new EmptyState();
    public static final Parcelable.Creator CREATOR = new SavedStateCreator(1);
    public final Parcelable superState;

    public BaseSavedState(EmptyState emptyState) {
        superState = null;
    }

    public BaseSavedState(Parcel source, ClassLoader loader) {
        Parcelable parcelable = source.readParcelable(loader);
        // A null read from the parcel becomes EMPTY_STATE.
        superState = parcelable != null ? parcelable : EMPTY_STATE;
    }

    public BaseSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        } else {
            // EMPTY_STATE passed in is stored as null, so writeToParcel writes null and reading
            // turns it back into EMPTY_STATE.
            this.superState = superState != EMPTY_STATE ? superState : null;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
