package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.net.ProtocolException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.spec.SecretKeySpec;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EhUtilsTest {

    private final EhUtils utils = new EhUtils();

    @Test
    public void parseImageListTakesEachKeyAndRejectsBadPages() throws Exception {
        assertEquals(Arrays.asList("a1", "b2"),
                EhUtils.parseImageList("x; var imagelist = [{\"k\":\"a1\"},{\"k\":\"b2\"}]; y"));
        for (String page : new String[]{"var imagelist = [{\"n\":1}];", "<p>no imagelist</p>"}) {
            try {
                EhUtils.parseImageList(page);
                fail();
            } catch (ParseException e) {
                assertTrue(e.getMessage().contains("imagelist"));
            }
        }
    }

    @Test
    public void jsonReadersGiveNullOnlyForAbsentKeys() throws Exception {
        JSONObject o = new JSONObject("{\"i\":3,\"l\":5000000000,\"s\":[\"x\"],\"n\":null,\"t\":\"y\"}");
        assertEquals(Integer.valueOf(3), EhUtils.getIntegerOrNull(o, "i"));
        assertNull(EhUtils.getIntegerOrNull(o, "none"));
        assertEquals(Long.valueOf(5000000000L), EhUtils.getLongOrNull(o, "l"));
        assertEquals(Arrays.asList("x"), EhUtils.getStringListOrNull(o, "s"));
        assertNull(EhUtils.getStringListOrNull(o, "t"));
        try {
            EhUtils.getLongOrNull(o, "n");
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void writersLeaveOutNullsAndSessionsRoundTrip() throws Exception {
        SessionExtension s = new SessionExtension();
        s.libVer = "1.0";
        s.seq = 7L;
        s.installId = UUID.randomUUID();
        JSONStringer stringer = new JSONStringer().object();
        EhUtils.writeStringArray(stringer, "empty", Arrays.<String>asList());
        EhUtils.writeStringArray(stringer, "gone", null);
        EhUtils.writeObjectArray(stringer, "threads", Arrays.<ThreadInfo>asList(s));
        JSONObject json = new JSONObject(stringer.endObject().toString());
        assertEquals(0, json.getJSONArray("empty").length());
        assertTrue(!json.has("gone"));
        JSONObject written = json.getJSONArray("threads").getJSONObject(0);
        assertTrue(!written.has("epoch"));
        SessionExtension read = new SessionExtension();
        read.read(written);
        assertEquals(s, read);
    }

    @Test
    public void resultsWrapAndUnwrap() {
        RuntimeException e = new RuntimeException();
        Object wrapped = EhUtils.wrapResult(new ErrorResult(e), null);
        assertSame(e, ((ThrowableWrapper) wrapped).cause);
        assertSame(e, ((ErrorResult) EhUtils.wrapFailure(wrapped, null)).throwable);
        CancellationHandler handler = new CancellationHandler() {
        };
        assertSame(handler, ((CompletedWithHandler) EhUtils.wrapResult("v", handler)).handler);
        assertEquals("v", EhUtils.wrapResult("v", null));
        assertEquals("v", EhUtils.wrapFailure("v", null));
        assertNull(EhUtils.nothing(null));
    }

    @Test
    public void assertsThrowWithTheirMessage() {
        EhUtils.assertEquals(3, 3);
        EhUtils.assertTrue(true);
        EhUtils.assertNotNull("m", "");
        try {
            EhUtils.assertEquals(3, 5);
            fail();
        } catch (AssertException e) {
            assertEquals("Should be 3, but it is 5", e.getMessage());
        }
        try {
            EhUtils.assertTrue(false);
            fail();
        } catch (AssertException e) {
            assertEquals("Condition has to be true.", e.getMessage());
        }
        try {
            EhUtils.assertNotNull("m", null);
            fail();
        } catch (AssertException e) {
            assertEquals("m", e.getMessage());
        }
    }

    @Test
    public void geometry() {
        assertEquals(5f, EhUtils.distance(0, 0, 3, 4), 0f);
        assertEquals(4f, EhUtils.lerp(2, 10, 0.25f), 0f);
    }

    @Test
    public void eglContextDestroyFailureThrowsTheError() {
        EGL10 egl = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class[]{EGL10.class},
                (p, m, a) -> m.getName().equals("eglGetError") ? (Object) EGL10.EGL_BAD_CONTEXT
                        : m.getName().equals("eglCreateContext") ? a[2] : (Object) false);
        assertSame(EGL10.EGL_NO_CONTEXT, utils.createContext(egl, EGL10.EGL_NO_DISPLAY, new EGLConfig() {
        }));
        try {
            utils.destroyContext(egl, EGL10.EGL_NO_DISPLAY, EGL10.EGL_NO_CONTEXT);
            fail();
        } catch (RuntimeException e) {
            assertEquals("eglDestroyContex failed: EGL_BAD_CONTEXT", e.getMessage());
        }
    }

    @Test
    public void instanceRoles() throws Exception {
        assertTrue(utils.createInstance(String.class) instanceof DefaultFactory);
        assertEquals(0, utils.checkRtl("12 \u05d0b", 0, 5));
        assertEquals(1, utils.checkRtl("12 ab", 0, 5));
        assertEquals(2, utils.checkRtl("12 ab", 0, 3));
        assertEquals("None", utils.describe());
        byte[] key = {1, 2};
        KeyStore.Entry entry = new KeyStore.SecretKeyEntry(new SecretKeySpec(key, "AES"));
        assertArrayEquals(key, utils.unwrapKey(new FrameLogger(), 0, entry, utils.wrapKey(new FrameLogger(), 0, entry, key)));
        assertSame(OpenSSLSocketImpl.class, utils.findOpenSslSocketSuperclass(Socket.class).socketClass);
        try {
            utils.findOpenSslSocketSuperclass(String.class);
            fail();
        } catch (AssertionError expected) {
        }
    }

    static class OpenSSLSocketImpl {
    }

    static class Socket extends OpenSSLSocketImpl {
    }

    @Test
    public void headersAreTrimmedAndChecked() {
        assertArrayEquals(new String[]{"Accept", "a b"}, utils.headersOf("  Accept ", "a b\t").namesAndValues);
        assertThrows("Expected alternating header names and values", () -> utils.headersOf("a"));
        assertThrows("Unexpected char 0x20 at 1 in header name: a b", () -> utils.headersOf("a b", "v"));
        assertThrows("Unexpected char 0xe9 at 0 in X value: \u00e9", () -> utils.headersOf("X", "\u00e9"));
        assertThrows("Unexpected char 0x01 at 1 in Cookie value", () -> utils.headersOf("Cookie", "a\u0001b"));
    }

    @Test
    public void statusLinesParse() throws Exception {
        StatusLine line = utils.parseStatusLine("HTTP/1.1 200 OK");
        assertEquals(Protocol.HTTP_1_1, line.protocol);
        assertEquals(200, line.code);
        assertEquals("OK", line.message);
        line = utils.parseStatusLine("ICY 404 Not Found");
        assertEquals(Protocol.HTTP_1_0, line.protocol);
        assertEquals("Not Found", line.message);
        assertEquals("", utils.parseStatusLine("HTTP/1.0 204").message);
        for (String bad : new String[]{"HTTP/1.2 200 OK", "HTTP/1.1 2x0", "HTTP/1.1 200OK", "SPDY 200", "HTTP/1.1 20"}) {
            try {
                utils.parseStatusLine(bad);
                fail(bad);
            } catch (ProtocolException e) {
                assertEquals("Unexpected status line: " + bad, e.getMessage());
            }
        }
    }

    @Test
    public void profileGivesNameAndAbsoluteAvatar() throws Exception {
        ProfileInfo info = EhUtils.parseProfile("<div id=\"profilename\"><b>Ann</b></div><br><div><img src=\"u/1.png\"></div>");
        assertEquals("Ann", info.name);
        assertTrue(info.avatar.startsWith("https://") && info.avatar.endsWith("/u/1.png"));
        assertNull(EhUtils.parseProfile("<div id=\"profilename\"><b>Bo</b></div><br><div><img src=\"\"></div>").avatar);
        try {
            EhUtils.parseProfile("<p>nothing</p>");
            fail();
        } catch (ForumsParseException e) {
            assertEquals("<p>nothing</p>", e.body);
        }
    }

    private static void assertThrows(String message, Runnable r) {
        try {
            r.run();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
