/*
 * Equality that tolerates nulls, appending to an address's query, and opening an address in
 * another app.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.net.URI;
import java.net.URISyntaxException;

public final class CollectionUtils {

    /**
     * True when both are null or equal.
     */
    public static boolean matches(Object a, Object b) {
        // Uses a's equals, so a decides the result when the two types differ.
        return a == null ? b == null : a.equals(b);
    }

    /** The address with the query appended to its own query, if it has one. */
    public static String appendQuery(String url, String query) throws URISyntaxException {
        URI uri = new URI(url);
        String old = uri.getQuery();
        return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(),
                old == null ? query : old + "&" + query, uri.getFragment()).toString();
    }

    /** Opens the address in the browser. */
    public static void openUrl(String url, Activity activity) {
        // startActivity throws ActivityNotFoundException when no app can view the address, and
        // nothing catches it here.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
