/*
 * Carries a typeface to FontCallback.onFontLoaded when run, so a loader can hand the result to
 * another thread's queue; the source argument is received but not stored.
 */
package unnamed;

import android.graphics.Typeface;

import com.microsoft.appcenter.utils.context.UserIdContext;

/**
 * Hands a loaded typeface to the callback on the thread that runs it.
 */
public class FontLoadedRunnable implements Runnable {
    public final FontCallback callback;
    public final Typeface typeface;

    public FontLoadedRunnable(UserIdContext source, FontCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onFontLoaded(typeface);
    }
}
