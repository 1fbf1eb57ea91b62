/*
 * Enqueues two requests in Robolectric's shadow DownloadManager. It then runs the removal task's
 * background step for one id, and checks that only that request is gone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadRemoveTaskTest {

    @Test
    public void removesTheDownloadFromTheSystemDownloadManager() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/a.zip")));
        // A second request shows that removal is limited to the given id; a count of 1 would fail
        // if everything were cleared.
        manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/b.zip")));
        // doInBackground is called directly on the test thread, so no executor or looper is
        // needed.
        new DownloadRemoveTask(context, id).doInBackground();
        assertEquals(null, shadowOf(manager).getRequest(id));
        assertEquals(1, shadowOf(manager).getRequestCount());
    }
}
