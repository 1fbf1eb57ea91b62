/*
 * Abstract page source for the reader. Subclasses implement page access, saving and the current
 * page, while this base keeps the started flag and the listeners. Each notify helper fills the
 * unused arguments with -1, 0 or null and posts one Runnable to the main handler, which calls
 * every listener in order.
 */
package unnamed;

import com.hippo.image.Image;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Gives the reader its pages. Page events reach the listeners on the main thread.
 */
public abstract class PageProvider {
    /** Event kinds of {@link Listener#onPageEvent}. */
    public static final int CHANGED = 0, WAIT = 1, PERCENT = 2, SUCCEED = 3, FAILED = 4;

    public interface Listener {
        void onPageEvent(int kind, int index, float percent, Image image, String error);
    }

    /**
     * Copy-on-write lets the posted loop iterate while listeners are added or removed from any
     * thread, at the cost of a copy per change.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A plain field, set by onStart and cleared by onStop, with no other effect here.
     */
    public boolean started;

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    public abstract StorageFile saveImage(int index, StorageFile dstFolder, String dstName);

    public abstract boolean writeImage(int index, StorageFile dst);

    public abstract String getError();

    public abstract void removePage(int index);

    public abstract void onPageRequested(int index);

    public abstract void onPageRetrieved(int index);

    public abstract void onPageUnused(int index);

    public abstract int getPageCount();

    public abstract String getPageKey(int index);

    public abstract String getPageFilename(int index);

    public abstract int getCurrentPageIndex();

    public abstract void setCurrentPage(int index);

    public void notifyEvent(int kind, int index, float percent, Image image, String error) {
        // Posted even when called on the main thread, so listeners always hear events later, in
        // the order they were sent, with the arguments captured at call time.
        MainHandler.get().post(() -> {
            for (Listener l : listeners) {
                l.onPageEvent(kind, index, percent, image, error);
            }
        });
    }

    public void notifyDataChanged() {
        // CHANGED is sent with index -1 and no page data.
        notifyEvent(CHANGED, -1, 0f, null, null);
    }

    public void notifyPageWait(int index) {
        notifyEvent(WAIT, index, 0f, null, null);
    }

    public void notifyPagePercent(int index, float percent) {
        notifyEvent(PERCENT, index, percent, null, null);
    }

    public void notifyPageSucceed(int index, Image image) {
        // The image reference is passed through as given, with percent 0.
        notifyEvent(SUCCEED, index, 0f, image, null);
    }

    public void notifyPageFailed(int index, String error) {
        notifyEvent(FAILED, index, 0f, null, error);
    }
}
