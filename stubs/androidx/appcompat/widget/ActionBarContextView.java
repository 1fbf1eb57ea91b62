// Stands in for appcompat's ActionBarContextView, the bar an action mode shows: only its close
// button, which finishes the mode, is here.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import unnamed.ActionClickListener;
import unnamed.ActionModeBase;

public class ActionBarContextView extends FrameLayout {
    public View closeView;

    public ActionBarContextView(Context context) {
        super(context);
    }

    public void initForMode(ActionModeBase mode) {
        if (closeView == null) {
            closeView = new ImageButton(getContext());
            addView(closeView);
        }
        // Builds only a plain close button, not the library's inflated one or its menu.
        closeView.setOnClickListener(new ActionClickListener(this, mode));
    }
}
