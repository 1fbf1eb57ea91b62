/*
 * Dialog click handler that stores the clicked index minus two under a preference key, so which 2
 * stores 0 and which 0 stores -2.
 */
package unnamed;

import android.content.DialogInterface;

public final class DefaultFavoriteListener implements DialogInterface.OnClickListener{

    public static final DefaultFavoriteListener INSTANCE = new DefaultFavoriteListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GuidePrefs.putInt("default_favorite_2", which - 2);
    }

}
