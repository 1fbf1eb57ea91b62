/*
 * Turns an HTML string into styled text for views, using the legacy parsing mode.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML text for views.
 */
public class HtmlUtils {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
