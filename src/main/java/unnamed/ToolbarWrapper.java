/*
 * Attaches to a toolbar when constructed: it keeps the title the toolbar had at that moment and
 * installs a navigation click listener. The window callback and the menu flag are set later
 * through their setters.
 */
package unnamed;

import android.view.Window;
import android.widget.Toolbar;

/**
 * Drives a toolbar for the window decor; its navigation button reports the home item to the
 * window callback.
 */
public class ToolbarWrapper {
    public final Toolbar toolbar;
    public final CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;

    public ToolbarWrapper(Toolbar toolbar) {
        this.toolbar = toolbar;
        this.title = toolbar.getTitle();
        toolbar.setNavigationOnClickListener(new ActionClickListener(this));
    }

    public void setWindowCallback(Window.Callback callback) {
        windowCallback = callback;
    }

    public void setMenuPrepared() {
        menuPrepared = true;
    }
}
