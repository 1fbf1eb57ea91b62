/*
 * Forwards calls from several roles to one untyped target and casts it per method. It is a
 * RandomAccessFile for the seek, read, length, position and close calls, a MenuHost for delayed
 * menu item selection, a NavigationView whose listener is the MainActivity for drawer navigation,
 * a Controller for stop, and a GLRootView for the render callbacks. On the GL side, setGL installs
 * the GL object and renderer under the view's state lock and resets registered animations.
 * surfaceChanged then checks that the GL object is the same one and resizes the renderer, and
 * drawFrame draws each frame under that lock. Each method works only when target is of the type it
 * casts to.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.hippo.ehviewer.ui.MainActivity;
import com.hippo.ehviewer.ui.SettingsActivity;
import com.hippo.ehviewer.ui.scene.DownloadsScene;
import com.hippo.ehviewer.ui.scene.FavoritesScene;
import com.hippo.ehviewer.ui.scene.GalleryListScene;
import com.hippo.ehviewer.ui.scene.HistoryScene;
import com.hippo.glview.view.GLRootView;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Objects;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GLRootViewDelegate implements SeekableSource, MenuListener, ReadableSource {
    /**
     * Its runtime type decides which methods may be called; each method casts it to one fixed
     * type.
     */
    public Object target;

    /**
     * The root listener argument is not stored; only the view becomes the target.
     */
    public GLRootViewDelegate(GLRootView rootView, RootListener rootListener) {
        this.target = rootView;
    }

    public GLRootViewDelegate(Object target) {
        this.target = target;
    }

    /**
     * Clears every pending menu callback, finds the entry that holds this frame, and posts a
     * MenuAnimationRunnable 200 ms later. The runnable is tagged with frame so cancelItemSelection
     * can remove it.
     */
    @Override
    public void scheduleItemSelection(Frame frame, MenuItem menuItem) {
        ((MenuHost) this.target).handler.removeCallbacksAndMessages(null);
        // Linear search: index ends at -1 when no entry holds this frame, and then nothing is
        // posted.
        int size = ((MenuHost) this.target).entries.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (frame == ((MenuHost) this.target).entries.get(index).frame) {
                break;
            } else {
                index++;
            }
        }
        if (index != -1) {
            // The runnable gets the following entry, or null when the match is last. For example,
            // a match at index 2 of 3 entries passes null.
            int nextIndex = index + 1;
            ((MenuHost) this.target).handler.postAtTime(new MenuAnimationRunnable(this, nextIndex < ((MenuHost) this.target).entries.size() ? ((MenuHost) this.target).entries.get(nextIndex) : null, menuItem, frame), frame, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public void onItemDismissed(Frame frame) {
    }

    @Override
    public long getPosition() throws IOException {
        return ((RandomAccessFile) this.target).getFilePointer();
    }

    /**
     * Returns false when there is no listener or the item is already checked. Otherwise it opens
     * the destination for the item and returns true.
     */
    @Override
    public boolean onNavigationItemSelected(Frame frame, MenuItem menuItem) {
        boolean shouldSelect;
        DrawerLayout drawerLayout;
        if (((NavigationView) this.target).listener == null) {
            return false;
        }
        // The listener must be a MainActivity; any other type throws ClassCastException.
        MainActivity mainActivity = (MainActivity) ((NavigationView) this.target).listener;
        Objects.requireNonNull(mainActivity);
        // An item that is already checked is ignored, so reselecting the current section does
        // nothing.
        if (menuItem.isChecked()) {
            shouldSelect = false;
        } else {
            shouldSelect = true;
        }
        if (shouldSelect) {
            int itemId = menuItem.getItemId();
            Bundle bundle = null;
            SceneRecord sceneRecord = null;
            // The four list items share GalleryListScene and differ only in the action argument.
            // Favourites, history and downloads open their scene with no arguments, and settings
            // launches an activity instead of a scene.
            if (itemId == R.id.nav_homepage) {
                bundle = BundleHelper.create("action", "action_homepage");
                sceneRecord = new SceneRecord(GalleryListScene.class);
            } else if (itemId == R.id.nav_subscription) {
                bundle = BundleHelper.create("action", "action_subscription");
                sceneRecord = new SceneRecord(GalleryListScene.class);
            } else if (itemId == R.id.nav_whats_hot) {
                bundle = BundleHelper.create("action", "action_whats_hot");
                sceneRecord = new SceneRecord(GalleryListScene.class);
            } else if (itemId == R.id.nav_top_list) {
                bundle = BundleHelper.create("action", "action_top_list");
                sceneRecord = new SceneRecord(GalleryListScene.class);
            } else if (itemId == R.id.nav_favourite) {
                sceneRecord = new SceneRecord(FavoritesScene.class);
            } else if (itemId == R.id.nav_history) {
                sceneRecord = new SceneRecord(HistoryScene.class);
            } else if (itemId == R.id.nav_downloads) {
                sceneRecord = new SceneRecord(DownloadsScene.class);
            } else if (itemId == R.id.nav_settings) {
                Intent intent = new Intent(mainActivity, SettingsActivity.class);
                mainActivity.activityLauncher.launch(intent, null);
            }
            // Scenes with arguments go through startScene and the others through openScene with
            // false. Settings leaves both values null and reaches neither call.
            if (bundle != null && sceneRecord != null) {
                sceneRecord.arguments = bundle;
                mainActivity.startScene(sceneRecord);
            } else if (sceneRecord != null) {
                mainActivity.openScene(sceneRecord, false);
            }
            // this item leaves the drawer open
            if (itemId == 2131296642 || (drawerLayout = mainActivity.drawerLayout) == null) {
                return true;
            }
            // The drawers close for every handled item except the one matched above, and only when
            // the activity has a drawer layout.
            drawerLayout.closeDrawers(false);
            return true;
        }
        return false;
    }

    @Override
    public void close() throws IOException {
        ((RandomAccessFile) this.target).close();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return ((RandomAccessFile) this.target).read(buffer, offset, length);
    }

    /**
     * Asks the controller's scene to refresh.
     */
    public void stop() {
        ((Controller) this.target).scene.refresh();
    }

    @Override
    public long length() throws IOException {
        return ((RandomAccessFile) this.target).length();
    }

    /**
     * Removes only the callbacks tagged with this frame, whereas scheduleItemSelection clears them
     * all.
     */
    @Override
    public void cancelItemSelection(Frame frame, MenuItem menuItem) {
        ((MenuHost) this.target).handler.removeCallbacksAndMessages(frame);
    }

    @Override
    public void seek(long position) throws IOException {
        ((RandomAccessFile) this.target).seek(position);
    }

    /**
     * Stamps InterpolatorFactory.lastFrameTime, draws under the view's state lock, and logs the
     * frame time at verbose level when it exceeds 8 ms. It always returns true.
     */
    public boolean drawFrame(GL10 gl) {
        InterpolatorFactory.lastFrameTime = SystemClock.uptimeMillis();
        long startNanos = System.nanoTime();
        ((GLRootView) this.target).stateLock.lock();
        Objects.requireNonNull(this.target);
        try {
            GLRootView.onDrawFrame((GLRootView) this.target, gl);
        } finally {
            ((GLRootView) this.target).stateLock.unlock();
        }
        // Nanoseconds are converted to whole milliseconds by truncation, so 8.9 ms becomes 8 and
        // is not logged.
        long elapsedMs = (System.nanoTime() - startNanos) / 1000000;
        if (elapsedMs > 8) {
            Log.v("GLRootView", "--- " + elapsedMs + " ---");
        }
        return true;
    }

    /**
     * When a base view with a root exists, asserts that it has no content view, then updates it.
     */
    public void runPendingTasks() {
        GLRootView rootView = (GLRootView) this.target;
        BaseView baseView = rootView.baseView;
        if (baseView != null && baseView.root != null) {
            boolean canUpdate;
            // Root is already known to be non-null here, so canUpdate reduces to contentView being
            // null.
            if (baseView.contentView != null || baseView.root == null) {
                canUpdate = false;
            } else {
                canUpdate = true;
            }
            EhUtils.assertTrue(canUpdate);
            baseView.update();
        }
    }

    /**
     * Raises the render thread to display priority and records its hash in ThreadRegistry. It then
     * asserts that the GL object is the one setGL stored before resizing the renderer.
     */
    public void surfaceChanged(GL10 gl, int width, int height) {
        Log.i("GLRootView", "onSurfaceChanged: " + width + "x" + height + ", gl10: " + gl.toString());
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);
        ThreadRegistry.threads.add(Integer.valueOf(Thread.currentThread().hashCode()));
        GL11 gl11 = (GL11) gl;
        boolean sameGl = true;
        if (((GLRootView) this.target).gl != gl11) {
            sameGl = false;
        }
        EhUtils.assertTrue(sameGl);
        ((GLRootView) this.target).renderer.setSize(width, height);
    }

    /**
     * Stores the new GL object and picks a renderer by client version: 2 gets GlUtil, and any
     * other value gets a GL11Canvas on that object.
     */
    public void setGL(GL10 gl) {
        GL11 gl11 = (GL11) gl;
        // Replacing an earlier GL object is logged before the swap.
        if (((GLRootView) this.target).gl != null) {
            Log.i("GLRootView", "GLObject has changed from " + ((GLRootView) this.target).gl + " to " + gl11);
        }
        ((GLRootView) this.target).stateLock.lock();
        // The swap happens under the same state lock that drawFrame takes, so no frame is drawn in
        // the middle of it.
        try {
            ((GLRootView) this.target).gl = gl11;
            ((GLRootView) this.target).renderer = ((GLRootView) this.target).eglContextClientVersion == 2 ? new GlUtil() : new GL11Canvas(gl11);
            // Every registered animation has its state zeroed and its cache dropped, so none keeps
            // cached data made for the earlier GL object.
            synchronized (ResettableAnimation.registry) {
                for (ResettableAnimation resettableAnimation : ResettableAnimation.registry.keySet()) {
                    resettableAnimation.state = 0;
                    resettableAnimation.cache = null;
                }
            }
        } finally {
            ((GLRootView) this.target).stateLock.unlock();
        }
        ((GLRootView) this.target).dispatchHandler.dispatch(GLRootView.DispatchHandler.GL_CHANGED);
    }
}
