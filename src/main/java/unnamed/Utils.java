/*
 * Keeps one process-wide CookieManager and fills it from pasted identity text. Every cookie is
 * stored under the gallery site's address, which is read from settings.
 */
package unnamed;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;

/**
 * The app's cookie store, and helpers around it.
 */
public class Utils {
    public static final CookieManager cookieManager = new CookieManager();

    /** The site the identity cookies belong to: the gallery site (a setting). */
    public static URI siteUri() {
        return URI.create(Settings.getString("gallery_site_url", GalleryTask.DEFAULT_SITE_URL));
    }

    /**
     * Replaces the site's cookies with the "name=value" pairs of the text (separated by ';' or
     * line breaks); blank parts and parts without a name are skipped.
     */
    public static void handleIdentityCookie(String text) {
        URI uri = siteUri();
        // Every existing cookie for the site is removed first, so a cookie missing from the new
        // text is gone afterwards.
        for (HttpCookie cookie : cookieManager.getCookieStore().get(uri)) {
            cookieManager.getCookieStore().remove(uri, cookie);
        }
        // For "a=1; b = 2 ; =x; junk" this stores a=1 and b=2: " =x" has a blank name and "junk"
        // has no '='. Only the first '=' splits, so "t=a=b" gives the value "a=b".
        for (String part : text.split("[;\\n]")) {
            int eq = part.indexOf('=');
            if (eq > 0 && !part.substring(0, eq).trim().isEmpty()) {
                HttpCookie cookie = new HttpCookie(part.substring(0, eq).trim(),
                        part.substring(eq + 1).trim());
                cookie.setPath("/");
                cookie.setVersion(0);
                cookieManager.getCookieStore().add(uri, cookie);
            }
        }
    }
}
