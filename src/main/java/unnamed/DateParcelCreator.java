/*
 * One creator for two parcelled types, chosen by kind; any kind other than 0 is read as the empty
 * saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads parcelled states back: kind 0 a MonthModel (year, then month), kind 1 a BaseSavedState
 * with no parent, which must have been written as null.
 */
public class DateParcelCreator implements Parcelable.ClassLoaderCreator<Object> {
    public final int kind;

    public DateParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Reads with a null class loader.
        return createFromParcel(source, null);
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        if (kind == 0) {
            // Reads the year first and then the month, matching the order in which they were
            // written.
            int year = source.readInt();
            return MonthModel.of(year, source.readInt());
        }
        // Anything non-null here throws, so only a state written without a parent can be read.
        if (source.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        // Always returns the same shared empty state instance.
        return BaseSavedState.EMPTY_STATE;
    }

    @Override
    public Object[] newArray(int size) {
        // The array type follows kind, just as createFromParcel does.
        return kind == 0 ? new MonthModel[size] : new BaseSavedState[size];
    }
}
