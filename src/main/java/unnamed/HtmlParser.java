package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Parses HTML pages.
 */
public class HtmlParser {

    public static Document parse(String html) {
        return Jsoup.parse(html);
    }
}
