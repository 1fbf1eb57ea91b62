/*
 * Declares the toolbar operations a window decor calls: wiring the window callback, the menu and
 * its presenter callbacks, querying and toggling the overflow menu, collapsing an expanded action
 * view, title, display options, navigation mode, progress setup, visibility and a timed visibility
 * animator. It holds no state, so each implementation decides how these calls reach its widget.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

public interface DecorToolbar {
    void dismissPopupMenus();

    void setWindowCallback(Window.Callback callback);

    void setMenu(Menu menu, MenuPresenterCallback presenterCallback);

    void setWindowTitle(CharSequence title);

    boolean canShowOverflowMenu();

    boolean hasExpandedActionView();

    boolean hideOverflowMenu();

    boolean isOverflowMenuShowPending();

    boolean isOverflowMenuShowing();

    boolean showOverflowMenu();

    void collapseActionView();

    void setDisplayOptions(int options);

    Menu getMenu();

    void setMenuPrepared();

    void setMenuCallbacks(MenuPresenterCallback presenterCallback, MenuCallback menuCallback);

    void setCollapsible(boolean collapsible);

    void initProgress();

    void initIndeterminateProgress();

    int getDisplayOptions();

    void setVisibility(int visibility);

    void setHomeButtonEnabled(boolean enabled);

    Context getContext();

    void setEmbeddedTabView(TabContainerView tabView);

    int getNavigationMode();

    ViewGroup getViewGroup();

    VisibilityAnimator setupAnimatorToVisibility(int visibility, long duration);
}
