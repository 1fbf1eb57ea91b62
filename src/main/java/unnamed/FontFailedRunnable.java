/*
 * Defers a font failure so that onFontFailed runs on whatever thread executes this runnable; the
 * source argument is only received, never stored.
 */
package unnamed;

import com.microsoft.appcenter.utils.context.UserIdContext;

/**
 * Hands a font failure reason to the callback on the thread that runs it.
 */
public class FontFailedRunnable implements Runnable {
    public final FontCallback callback;
    public final int reason;

    public FontFailedRunnable(UserIdContext source, FontCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onFontFailed(reason);
    }
}
