/*
 * Contract for a parcelable screen. It builds its own view from a view model and a load-state
 * listener, exposes its items and current selection, and supplies a title and a saved state.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public interface ComposableScreen extends Parcelable {
    View createView(LayoutInflater inflater,
                    ViewGroup parent,
                    Bundle savedInstanceState,
                    ScreenViewModel viewModel,
                    LoadStateListener loadStateListener);

    Collection getItems();

    Collection getSelectedItems();

    boolean hasSelection();

    void setSelectedId(long id);

    String getTitle(Context context);

    int getTitleResId(Context context);

    Object getSavedState();
}
