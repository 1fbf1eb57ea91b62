package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Parser base; configureLayoutBuilder sets up text layouts for a text view.
 */
public class HtmlParser {
    /**
     * Gives the layout builder the text view's text direction.
     */
    public void configureLayoutBuilder(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection(textView.getTextDirectionHeuristic());
    }
}
