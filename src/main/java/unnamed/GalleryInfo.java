/*
 * Holds a gallery's identity and favorites placement and parcels them: writeToParcel and the
 * Parcel constructor move the four fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gallery of the site: its id and token, and the favorites slot it is in (-2 none, -1 local,
 * 0 to 9 the site's slots).
 */
public class GalleryInfo implements Parcelable {

    public static final Parcelable.Creator<GalleryInfo> CREATOR = new Parcelable.Creator<GalleryInfo>() {
        @Override
        public GalleryInfo createFromParcel(Parcel source) {
            return new GalleryInfo(source);
        }

        @Override
        public GalleryInfo[] newArray(int size) {
            // The array's elements are null until the platform fills them.
            return new GalleryInfo[size];
        }
    };

    public long gid;
    public String token;
    /**
     * Starts at -2, no slot, until set or read from a parcel.
     */
    public int favoriteSlot = -2;
    public String favoriteName;

    public GalleryInfo() {
    }

    public GalleryInfo(Parcel parcel) {
        this.gid = parcel.readLong();
        this.token = parcel.readString();
        this.favoriteSlot = parcel.readInt();
        this.favoriteName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(gid);
        parcel.writeString(token);
        parcel.writeInt(favoriteSlot);
        parcel.writeString(favoriteName);
    }
}
