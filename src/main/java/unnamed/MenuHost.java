/*
 * Keeps the open menu entries in order, together with a main-thread handler for delayed work and a
 * GLRootViewDelegate built on this host as its item listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cascade of open menu frames, outermost first. A pointer resting on an item selects it
 * after a delay, through the host's listener.
 */
public class MenuHost {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<MenuEntry> entries = new ArrayList<>();
    public final GLRootViewDelegate itemListener = new GLRootViewDelegate(this);
}
