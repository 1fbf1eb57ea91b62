// Stands in for the gallery site's page server: a small HTTP server on 127.0.0.1. GET /g/<gid>/<token>
// gives the title and then one page name a line; GET /p/<gid>/<token>/<name> gives that page's
// bytes. Point the setting PageDownloader.SITE_KEY at address().
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GallerySiteServer {
    private final HttpServer server;
    private final Map<String, String> titles = new ConcurrentHashMap<>();
    private final Map<String, Map<String, byte[]>> galleries = new ConcurrentHashMap<>();

    public GallerySiteServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves a gallery whose pages are the given image bytes, named 1, 2, ...; a null page is missing. */
    public void putGallery(long gid, String token, String title, byte[]... pages) {
        Map<String, byte[]> map = new LinkedHashMap<>();
        for (int i = 0; i < pages.length; i++) {
            map.put(Integer.toString(i + 1), pages[i] != null ? pages[i] : new byte[0]);
        }
        titles.put(gid + "/" + token, title);
        galleries.put(gid + "/" + token, map);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        Map<String, byte[]> pages = parts.length >= 4 ? galleries.get(parts[2] + "/" + parts[3]) : null;
        byte[] body = null;
        if (pages != null && parts[1].equals("g") && parts.length == 4) {
            StringBuilder sb = new StringBuilder(titles.get(parts[2] + "/" + parts[3]));
            for (String name : pages.keySet()) {
                sb.append('\n').append(name);
            }
            body = sb.toString().getBytes(StandardCharsets.UTF_8);
        } else if (pages != null && parts[1].equals("p") && parts.length == 5) {
            body = pages.get(parts[4]);
            body = body != null && body.length > 0 ? body : null;
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
        exchange.close();
    }
}
