/*
 * Wraps one untyped value and casts it to whatever type each interface method needs. The clip,
 * source and flags getters need a ContentInfo, release needs a ResourceHandle, accepts needs a
 * String prefix and setScale needs a DragTarget. The type field records which constructor path was
 * taken, and only type 0 changes toString. A method throws ClassCastException when the value does
 * not match its cast.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ContentInfoWrapper implements ContentInfoSource, Releasable, ClipSource, ScaleTarget {

    /**
     * 0 marks a ContentInfo and 6 a ThreadPool; any other code comes from the two-argument
     * constructor.
     */
    public int type;

    public final Object value;

    public ContentInfoWrapper(ContentInfo contentInfo) {
        this.type = 0;
        Objects.requireNonNull(contentInfo);
        this.value = contentInfo;
    }

    public ContentInfoWrapper(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    public ContentInfoWrapper(ThreadPool threadPool) {
        this.type = 6;
        this.value = threadPool;
    }

    /**
     * Builds the pool on TaskScheduler.INSTANCE, so the result has type 6.
     */
    public ContentInfoWrapper(int count, long duration, TimeUnit unit) {
        this(new ThreadPool(TaskScheduler.INSTANCE, count, duration, unit));
    }

    public ContentInfoWrapper() {
        // Defaults are a count of 5 and a five-minute duration.
        this(5, 5L, TimeUnit.MINUTES);
    }

    @Override
    public void release() {
        ((ResourceHandle) this.value).release();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public boolean accepts(ContentNode contentNode, String name) {
        // True when name begins with the stored string; the ContentNode argument is not read.
        return name.startsWith((String) this.value);
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public String toString() {
        switch (type) {
            case 0:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public void setScale(float scale) {
        ((DragTarget) this.value).dragScroller.setScale(scale);
    }
}
