package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One creator serves three parcelable types chosen by kind. 0 and 1 pick specific types; every
 * other value falls to GalleryDetail.
 */
public class ParcelableCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (kind) {
            case 0:
                return new ParcelRecord(source);
            case 1:
                return new ParcelEntry(source);
            default:
                return new GalleryDetail(source);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Must switch on kind exactly as createFromParcel does, so arrays match the created type.
        switch (kind) {
            case 0:
                return new ParcelRecord[size];
            case 1:
                return new ParcelEntry[size];
            default:
                return new GalleryDetail[size];
        }
    }
}
