/*
 * A standalone MenuItem that stores what its setters receive in public fields and hands it back
 * from the getters. Setters return this so calls chain, and the resource-id overloads resolve text
 * or a drawable through the context before reusing the value setter. Submenu, menu-info and
 * action-view queries answer null or false, and every attempt to configure action behaviour
 * throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A menu item that belongs to no menu (the toolbar's home item): it keeps what it is given.
 */
public class SimpleMenuItem implements MenuItem {
    /**
     * Resolves title and icon resource ids for the int overloads of setTitle and setIcon.
     */
    public final Context context;
    /**
     * The group id, item id and order are fixed at construction and have no setters.
     */
    public final int groupId;
    public final int itemId;
    public final int order;
    public CharSequence title;
    /**
     * Stays null until set; getTitleCondensed then falls back to title.
     */
    public CharSequence titleCondensed;
    public Drawable icon;
    public Intent intent;
    /**
     * Both shortcuts hold the char 0 until a setter runs.
     */
    public char numericShortcut;
    /**
     * Both setters store this lower-cased, so 'A' is kept as 'a'.
     */
    public char alphabeticShortcut;
    public boolean checkable;
    public boolean checked;
    /**
     * Items start visible and enabled, while checkable and checked start false.
     */
    public boolean visible = true;
    public boolean enabled = true;
    public OnMenuItemClickListener clickListener;

    public SimpleMenuItem(Context context, int groupId, int itemId, int order, CharSequence title) {
        this.context = context;
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        this.title = title;
    }

    @Override public int getItemId() { return itemId; }
    @Override public int getGroupId() { return groupId; }
    @Override public int getOrder() { return order; }
    @Override public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    /**
     * Looks the text up through the context and passes it to setTitle(CharSequence), so styled
     * text is kept as a CharSequence.
     */
    @Override public MenuItem setTitle(int title) { return setTitle(context.getText(title)); }
    @Override public CharSequence getTitle() { return title; }
    @Override public MenuItem setTitleCondensed(CharSequence title) { titleCondensed = title; return this; }
    /**
     * Returns null only when neither a condensed title nor a title was set.
     */
    @Override public CharSequence getTitleCondensed() { return titleCondensed != null ? titleCondensed : title; }
    @Override public MenuItem setIcon(Drawable icon) { this.icon = icon; return this; }
    /**
     * Loads the drawable through Context.getDrawable and then stores it exactly as
     * setIcon(Drawable) does.
     */
    @Override public MenuItem setIcon(int iconRes) { return setIcon(context.getDrawable(iconRes)); }
    @Override public Drawable getIcon() { return icon; }
    @Override public MenuItem setIntent(Intent intent) { this.intent = intent; return this; }
    @Override public Intent getIntent() { return intent; }
    @Override public MenuItem setShortcut(char numeric, char alpha) {
        numericShortcut = numeric;
        // Only the alphabetic shortcut is lower-cased; the numeric one is stored as given.
        alphabeticShortcut = Character.toLowerCase(alpha);
        return this;
    }
    @Override public MenuItem setNumericShortcut(char numeric) { numericShortcut = numeric; return this; }
    @Override public char getNumericShortcut() { return numericShortcut; }
    @Override public MenuItem setAlphabeticShortcut(char alpha) { alphabeticShortcut = Character.toLowerCase(alpha); return this; }
    @Override public char getAlphabeticShortcut() { return alphabeticShortcut; }
    @Override public MenuItem setCheckable(boolean checkable) { this.checkable = checkable; return this; }
    @Override public boolean isCheckable() { return checkable; }
    @Override public MenuItem setChecked(boolean checked) { this.checked = checked; return this; }
    @Override public boolean isChecked() { return checked; }
    @Override public MenuItem setVisible(boolean visible) { this.visible = visible; return this; }
    @Override public boolean isVisible() { return visible; }
    @Override public MenuItem setEnabled(boolean enabled) { this.enabled = enabled; return this; }
    @Override public boolean isEnabled() { return enabled; }
    /** A lone item has no submenu. */
    @Override public boolean hasSubMenu() { return false; }
    /**
     * Matches hasSubMenu returning false: with no submenu there is nothing to return.
     */
    @Override public SubMenu getSubMenu() { return null; }
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { clickListener = listener; return this; }
    /**
     * The item was not created for a context menu, so it has no menu info.
     */
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    /** The item is never shown as an action, so these are refused. */
    @Override public void setShowAsAction(int actionEnum) { throw new UnsupportedOperationException(); }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { throw new UnsupportedOperationException(); }
    @Override public MenuItem setActionView(View view) { throw new UnsupportedOperationException(); }
    @Override public MenuItem setActionView(int resId) { throw new UnsupportedOperationException(); }
    /**
     * Because the action-view setters throw, no action view can be present.
     */
    @Override public View getActionView() { return null; }
    @Override public MenuItem setActionProvider(ActionProvider actionProvider) { throw new UnsupportedOperationException(); }
    /**
     * No provider can be set, so the getter always reports none.
     */
    @Override public ActionProvider getActionProvider() { return null; }
    /**
     * With no action view, nothing can expand, so expanding and collapsing report false.
     */
    @Override public boolean expandActionView() { return false; }
    @Override public boolean collapseActionView() { return false; }
    @Override public boolean isActionViewExpanded() { return false; }
    /**
     * Rejected the same way as the other action-view setters.
     */
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { throw new UnsupportedOperationException(); }
}
