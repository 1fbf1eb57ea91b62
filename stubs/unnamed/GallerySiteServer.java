// Stands in for the gallery site's server, which cannot be had here: a small HTTP server on this
// machine that takes favorite changes (POST favorites), records them and answers with what it holds,
// and serves galleries' pages (GET g/<gid>/<token>: the title, then one page name a line;
// GET p/<gid>/<token>/<name>: that page's bytes).
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GallerySiteServer implements Runnable, Closeable {

    /** Favorites slot of each gid (slot -1 removes the entry). */
    public final Map<Long, String> favorites = new ConcurrentHashMap<>();
    public final ServerSocket serverSocket;
    /** Pages of each "gid/token", by name; and each gallery's title. */
    public final Map<String, Map<String, byte[]>> galleries = new ConcurrentHashMap<>();
    public final Map<String, String> titles = new ConcurrentHashMap<>();

    public GallerySiteServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "GallerySiteServer");
        thread.setDaemon(true);
        thread.start();
    }

    /** The address to store in the setting "gallery_site_url". */
    public String address() {
        return "http://" + serverSocket.getInetAddress().getHostAddress() + ":"
                + serverSocket.getLocalPort() + "/";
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

    /** The listing or the page bytes a GET path asks for, or null. */
    private byte[] get(String path) {
        String[] parts = path.split("/");
        Map<String, byte[]> pages = parts.length >= 4 ? galleries.get(parts[2] + "/" + parts[3]) : null;
        if (pages != null && parts[1].equals("g") && parts.length == 4) {
            StringBuilder sb = new StringBuilder(titles.get(parts[2] + "/" + parts[3]));
            for (String name : pages.keySet()) {
                sb.append('\n').append(name);
            }
            return sb.toString().getBytes(StandardCharsets.UTF_8);
        }
        byte[] page = pages != null && parts[1].equals("p") && parts.length == 5 ? pages.get(parts[4]) : null;
        return page != null && page.length > 0 ? page : null;
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                handle(socket);
            } catch (IOException e) {
                // Closed, or the client went away
            }
        }
    }

    private void handle(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        int length = 0;
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        char[] body = new char[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        Map<String, String> query = parseForm(requestLine.split(" ")[1].replaceFirst("^[^?]*\\??", ""));
        Map<String, String> form = parseForm(new String(body, 0, read));
        int code = HttpURLConnection.HTTP_NOT_FOUND;
        String text = null;
        byte[] page = null;
        if (requestLine.startsWith("GET ")) {
            page = get(requestLine.split(" ")[1]);
            code = page != null ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND;
        } else if (requestLine.startsWith("POST /favorites?") && query.containsKey("gid")
                && form.containsKey("slot")) {
            long gid = Long.parseLong(query.get("gid"));
            if ("-1".equals(form.get("slot"))) {
                favorites.remove(gid);
            } else {
                favorites.put(gid, form.get("slot"));
            }
            code = HttpURLConnection.HTTP_OK;
            // The gallery's slot as now recorded ("-1": in none)
            text = "gid=" + gid + "&slot=" + favorites.getOrDefault(gid, "-1");
        }
        if (page == null && text == null) {
            text = "Not found: " + requestLine;
        }
        byte[] answer = page != null ? page : text.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + code + (code == HttpURLConnection.HTTP_OK ? " OK" : " Not Found") + "\r\nContent-Length: "
                + answer.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(answer);
        out.flush();
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new ConcurrentHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }
}
