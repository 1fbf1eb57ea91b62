/*
 * Runs one site request on a task executor and delivers its outcome on a callback executor.
 * executeOnExecutor stores the parameters and submits the task; run performs the request and posts
 * either its result or the thrown exception to the listener. The only request is the favorites
 * change: a form POST whose response body comes back as a string.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * A request to the gallery site, run on a task executor's threads; the listener hears its outcome
 * through the callback executor. The site's address is the setting "gallery_site_url".
 */
public class GalleryTask implements Runnable {

    /** Moves a gallery to a favorites slot (params: gid, token, slot, note); slot -1 removes it. */
    public static final int METHOD_MODIFY_FAVORITES = 9;

    /**
     * Used whenever the "gallery_site_url" setting is unset.
     */
    public static final String DEFAULT_SITE_URL = "http://localhost:8080/";

    public final TaskExecutor manager;
    public final int method;
    public final StageListener listener;
    public final Executor callbackExecutor;
    /**
     * Set by executeOnExecutor before the task is submitted; call reads them by position, so their
     * count and types must suit the method.
     */
    public Object[] params;

    public GalleryTask(TaskExecutor manager, int method, StageListener listener, Executor callbackExecutor) {
        this.manager = manager;
        this.method = method;
        this.listener = listener;
        this.callbackExecutor = callbackExecutor;
    }

    public void executeOnExecutor(Executor executor, Object... params) {
        this.params = params;
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            // Any Exception, whether from the network, an unknown method or bad parameters, is
            // caught, so the listener hears one outcome, onResult or onFailure, on the callback
            // executor.
            final Object result = call();
            callbackExecutor.execute(() -> listener.onResult(result));
        } catch (final Exception e) {
            callbackExecutor.execute(() -> listener.onFailure(e));
        }
    }

    private Object call() throws IOException {
        if (method != METHOD_MODIFY_FAVORITES) {
            throw new IllegalStateException("Unknown method " + method);
        }
        // Too few parameters or a wrong type fails here with an exception that run passes on to
        // onFailure.
        long gid = (Long) params[0];
        String token = (String) params[1];
        int slot = (Integer) params[2];
        String note = (String) params[3];
        // Read on every call, so a changed address applies to the next request; the base must end
        // with a slash because the path is appended directly.
        String url = GuidePrefs.getString("gallery_site_url", DEFAULT_SITE_URL)
                + "favorites?gid=" + gid + "&token=" + URLEncoder.encode(token, "UTF-8");
        // The slot goes in the form body as a plain integer, so -1 is sent as is; the note is
        // form-encoded.
        String form = "slot=" + slot + "&note=" + URLEncoder.encode(note, "UTF-8");
        return post(url, form);
    }

    private static String post(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = connection.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Any status but 200 becomes an IOException naming the code, and the body is not read.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream is = connection.getInputStream()) {
                GuidePrefs.copyStream(is, body);
            }
            // The body is decoded as UTF-8 whatever the response declares.
            return body.toString("UTF-8");
        } finally {
            // Disconnects on every path, including thrown exceptions.
            connection.disconnect();
        }
    }
}
