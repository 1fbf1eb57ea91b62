// Stands in for the gallery site's server, which cannot be had here: a small HTTP server on this
// machine that takes favorite changes (POST favorites), records them and answers with what it holds.
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GallerySiteServer implements Runnable, Closeable {

    /** Favorites slot of each gid (slot -1 removes the entry). */
    public final Map<Long, String> favorites = new ConcurrentHashMap<>();
    public final ServerSocket serverSocket;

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
        int code;
        String text;
        if (requestLine.startsWith("POST /favorites?") && query.containsKey("gid")
                && form.containsKey("slot")) {
            long gid = Long.parseLong(query.get("gid"));
            if ("-1".equals(form.get("slot"))) {
                favorites.remove(gid);
            } else {
                favorites.put(gid, form.get("slot"));
            }
            code = 200;
            // The gallery's slot as now recorded ("-1": in none)
            text = "gid=" + gid + "&slot=" + favorites.getOrDefault(gid, "-1");
        } else {
            code = 404;
            text = "Not found: " + requestLine;
        }
        byte[] answer = text.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Length: "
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
