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

    /** Opens a frame at the end of the cascade. */
    public MenuEntry show(Frame frame) {
        MenuEntry entry = new MenuEntry(frame);
        entries.add(entry);
        return entry;
    }
}
