/*
 * Extends GalleryInfo with the details shown for one gallery and parcels them. The Parcel
 * constructor and writeToParcel first delegate to GalleryInfo, then read and write this class's
 * fields in one fixed sequence; CREATOR is what the platform uses to rebuild instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class GalleryDetail extends GalleryInfo {
    /**
     * Used by the platform to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new IndexedParcelableCreator(2);
    public int pages;
    public String thumbUrl;
    public String slug;
    public String posted;
    /**
     * A raw list, read back with GalleryInfo's class loader, so its elements must be types that
     * loader can find.
     */
    public ArrayList tags;
    public String category;
    public String language;
    public String description;
    public int rating;
    /**
     * Declared again here, so this.favoriteSlot below reads and writes this field rather than
     * GalleryInfo's; both are parceled, each by its own class.
     */
    public int favoriteSlot;
    public boolean favorited;
    public int favoriteCount;
    public Preview[] previews;
    public ThumbInfo resolution;
    public int downloadState;
    public ArchiveInfo archive;
    public String title;
    /**
     * Neither gid nor title is parceled, so an unparceled instance has gid -1 and a null title.
     */
    public long gid = -1L;

    /**
     * Starts with an empty tag list so callers can add to it at once; only the Parcel path can
     * leave tags null.
     */
    public GalleryDetail() {
        this.tags = new ArrayList<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass fields.
     * Reordering either side corrupts every later field.
     */
    public GalleryDetail(Parcel parcel) {
        // Consumes GalleryInfo's fields first, matching the super call at the start of
        // writeToParcel.
        super(parcel);
        this.pages = parcel.readInt();
        this.thumbUrl = parcel.readString();
        this.slug = parcel.readString();
        this.posted = parcel.readString();
        // A list written as null is read back as null, so tags can be null here.
        this.tags = parcel.readArrayList(GalleryInfo.class.getClassLoader());
        this.category = parcel.readString();
        this.language = parcel.readString();
        this.description = parcel.readString();
        this.rating = parcel.readInt();
        this.favoriteSlot = parcel.readInt();
        // Written as a single byte, 1 or 0.
        this.favorited = parcel.readByte() != 0;
        this.favoriteCount = parcel.readInt();
        // readParcelableArray returns a plain Parcelable[], which cannot be cast to Preview[],
        // hence the copy below.
        Parcelable[] parcelables = parcel.readParcelableArray(Preview.class.getClassLoader());
        if (parcelables != null) {
            // Converts the generic Parcelable array to Preview[]. An element that is not a Preview
            // fails with ArrayStoreException.
            this.previews = Arrays.copyOf(parcelables, parcelables.length, Preview[].class);
        } else {
            this.previews = null;
        }

        // Null when a null resolution was written.
        this.resolution = (ThumbInfo) parcel.readParcelable(GalleryDetail.class.getClassLoader());
        this.downloadState = parcel.readInt();
        // Likewise null when no archive was written.
        this.archive = (ArchiveInfo) parcel.readParcelable(ArchiveInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor, field for field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Superclass fields go first so the constructor's super(parcel) reads them back before
        // anything else.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.pages);
        parcel.writeString(this.thumbUrl);
        parcel.writeString(this.slug);
        parcel.writeString(this.posted);
        parcel.writeList(this.tags);
        parcel.writeString(this.category);
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeInt(this.rating);
        parcel.writeInt(this.favoriteSlot);
        parcel.writeByte((byte) (this.favorited ? 1 : 0));
        parcel.writeInt(this.favoriteCount);
        // A null previews array round-trips as null and takes the else branch in the constructor.
        parcel.writeParcelableArray(this.previews, flags);
        parcel.writeParcelable(this.resolution, flags);
        parcel.writeInt(this.downloadState);
        parcel.writeParcelable(this.archive, flags);
    }
}
