/*
 * A FrameLayout that keeps a card's content padding, shadow bounds and compat-padding flag in
 * public fields, for other code to fill in and read.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * A card frame: its content padding, the shadow around it, and whether the shadow is added as
 * padding on older platforms.
 */
public class CardLayout extends FrameLayout {
    public boolean useCompatPadding;
    public final Rect contentPadding = new Rect();
    public final Rect shadowBounds = new Rect();

    public CardLayout(Context context) {
        super(context);
    }

    /**
     * Sets the view's own padding, shadow included.
     */
    public static void setRawPadding(CardLayout card, int left, int top, int right, int bottom) {
        // The four values become the frame's padding unchanged; contentPadding and shadowBounds
        // are not added here.
        card.setPadding(left, top, right, bottom);
    }
}
