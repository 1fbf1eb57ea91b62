/*
 * Static Android helpers that read attributes from a TypedArray, gate logging by a shared level,
 * store surrounding text in EditorInfo extras, open files as byte sinks and sources, convert dp to
 * pixels and binary-search a newline-separated dictionary. Attributes are read either only when
 * the XML element sets them or with a second index as a fallback. Instances answer several factory
 * and callback interfaces with fixed results. Every log helper compares against logLevel, whose
 * ASSERT default is above every other Android priority, so nothing is logged until it is lowered.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;
import org.xmlpull.v1.XmlPullParser;

@SuppressLint("PrivateConstructorForUtilityClass")
public class CompatUtils implements SocketAdapterFactory, DecoderFactory, FrameCallback, EdgeShape {

    /**
     * Minimum priority to log; e.g. set to Log.WARN, logWarn and logError print but logInfo and
     * logDebug do not.
     */
    public static int logLevel = android.util.Log.ASSERT;
    public static String logTag;
    public static boolean enabled;

    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * A TypedArray obtained with this array is indexed in array order: name 0, id 1, tag 2.
     */
    public static final int[] NAME_ID_TAG_ATTRS = new int[] {
        android.R.attr.name,
        android.R.attr.id,
        android.R.attr.tag
    };
    public static final int[] NAME_TAG_ATTRS = new int[] {
        android.R.attr.name,
        android.R.attr.tag
    };

    public CompatUtils() {}

    public CompatUtils(Settings settings) {}

    public static TypedArray obtainAttributes(Resources res,
                                              Resources.Theme theme,
                                              AttributeSet set,
                                              int[] attrs) {
        // Without a theme, values come from the resources alone and theme references are not
        // resolved; with one, no default style attribute or style resource is applied.
        return null == theme ? res.obtainAttributes(set, attrs)
                : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Stores the text and selection under the androidx EditorInfoCompat extras keys, so readers
     * that look up those keys find it.
     */
    public static void putSurroundingText(
            EditorInfo info, CharSequence text,
            int selectionHead, int selectionEnd) {
        if (info.extras == null) {
            info.extras = new Bundle();
        }
        // A SpannableStringBuilder copies the text, so later edits to the caller's text do not
        // reach the extras; null text stores null under the key.
        SpannableStringBuilder ssb = text != null
                ? new SpannableStringBuilder(text) : null;
        info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                ssb == null ? null : ssb);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    public static ByteSink sink(File file, boolean append, int mask, Object unused) throws FileNotFoundException {
        // Bit 0 of the mask means the append argument was left at its default.
        boolean appendMode = (mask & 1) != 0 ? false : append;
        // Creates or truncates the file unless appending; e.g. mask 1 with append true still
        // truncates, since bit 0 forces false.
        FileOutputStream stream = new FileOutputStream(file, appendMode);
        return new StreamSink(stream, new TimeoutPolicy());
    }

    public static final ByteSource source(File file) {
        // Any Throwable, including the checked FileNotFoundException, leaves through rethrow
        // unchanged without being declared.
        try {
            FileInputStream stream = new FileInputStream(file);
            return new StreamSource(stream, new TimeoutPolicy());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean isSurrogate(CharSequence s, int i, int category) {
        // Category 0 tests for a low surrogate, 1 for a high one, and anything else returns false;
        // i must be a valid index into s.
        switch (category) {
            case 0:
                return Character.isLowSurrogate(s.charAt(i));
            case 1:
                return Character.isHighSurrogate(s.charAt(i));
            default:
                return false;
        }
    }

    public static final boolean isSockGetNameFailure(AssertionError error) {
        boolean matched;
        // True only when the error has a cause and a non-null message containing "getsockname
        // failed".
        if (error.getCause() != null) {
            String message = error.getMessage();
            if (message != null) {
                matched = StringsJVM.contains(message, "getsockname failed", false, 2);
                return matched;
            }
            matched = false;
            return matched;
        }
        return false;
    }

    public static int resolveThemeAttr(Context context,
                                       int targetAttr,
                                       int fallbackAttr) {
        final TypedValue value = new TypedValue();
        // Returns an attribute id, not the resolved resource: targetAttr if the theme resolves it
        // to a resource, else fallbackAttr.
        context.getTheme().resolveAttribute(targetAttr, value, true);
        return value.resourceId != 0 ? targetAttr : fallbackAttr;
    }

    public static boolean getBooleanWithFallback(TypedArray styledAttrs,
                                                 int index,
                                                 int fallbackIndex,
                                                 boolean defValue) {
        // The fallback index is read first and becomes the default for the primary index, so the
        // primary value wins whenever it is set.
        return styledAttrs.getBoolean(index,
                styledAttrs.getBoolean(fallbackIndex, defValue));
    }

    public static boolean getBooleanAttr(TypedArray styledAttrs,
                                         XmlPullParser parser,
                                         String attrName,
                                         int index,
                                         boolean defValue) {
        // The value is read only when the XML element itself carries the attribute in the android
        // namespace; otherwise defValue is returned even if a style supplies one.
        return hasAttr(parser, attrName) ? styledAttrs.getBoolean(index, defValue) : defValue;
    }

    public static ComplexColor getComplexColorAttr(TypedArray styledAttrs,
                                                   XmlPullParser parser, Resources.Theme theme,
                                                   String attrName,
                                                   int index,
                                                   int defaultColor) {
        if (hasAttr(parser, attrName)) {
            final TypedValue tv = new TypedValue();
            styledAttrs.getValue(index, tv);

            // Types outside the color-int range are treated as a resource reference and inflated;
            // an inflation failure or a null result falls through to defaultColor, as does an
            // absent attribute.
            if (tv.type < TypedValue.TYPE_FIRST_COLOR_INT
                    || tv.type > TypedValue.TYPE_LAST_COLOR_INT) {
                final Resources res = styledAttrs.getResources();
                final int resourceId = styledAttrs.getResourceId(index, 0);
                ComplexColor complexColor;
                try {
                    complexColor = ComplexColor.inflate(res, resourceId, theme);
                } catch (Exception e) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                    complexColor = null;
                }
                if (complexColor != null) {
                    return complexColor;
                }
            } else {
                // A plain color int in the attribute becomes a single-color ComplexColor.
                return new ComplexColor(null, null, tv.data);
            }
        }
        return new ComplexColor(null, null, defaultColor);
    }

    public static float getFloatAttr(TypedArray styledAttrs,
                                     XmlPullParser parser,
                                     String attrName,
                                     int index,
                                     float defaultValue) {
        return hasAttr(parser, attrName) ? styledAttrs.getFloat(index, defaultValue) :
                defaultValue;
    }

    public static int getIntAttr(TypedArray styledAttrs,
                                 XmlPullParser parser,
                                 String attrName,
                                 int index,
                                 int defaultValue) {
        return hasAttr(parser, attrName) ? styledAttrs.getInt(index, defaultValue) :
                defaultValue;
    }

    public static String getStringAttr(TypedArray styledAttrs,
                                       XmlPullParser parser,
                                       String attrName,
                                       int index) {
        return hasAttr(parser, attrName) ? styledAttrs.getString(index) : null;
    }

    public static int getResourceIdWithFallback(TypedArray styledAttrs,
                                                int index,
                                                int fallbackIndex,
                                                int defaultValue) {
        // Same order as getBooleanWithFallback: the fallback value fills in only when the primary
        // index has no resource id.
        return styledAttrs.getResourceId(index,
                styledAttrs.getResourceId(fallbackIndex, defaultValue));
    }

    public static String getStringWithFallback(TypedArray styledAttrs,
                                               int index,
                                               int fallbackIndex) {
        final String string = styledAttrs.getString(index);
        // The fallback is consulted only when the primary string is null.
        return string == null ? styledAttrs.getString(fallbackIndex) : string;
    }

    public static CharSequence[] getTextArrayWithFallback(TypedArray styledAttrs,
                                                          int index,
                                                          int fallbackIndex) {
        final CharSequence[] textArray = styledAttrs.getTextArray(index);
        return textArray == null ? styledAttrs.getTextArray(fallbackIndex) : textArray;
    }

    public static boolean hasAttr(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }


    public static void logVerbose(String tag, String msg) {
        if (logLevel <= Log.VERBOSE)
            Log.v(tag, msg);

    }

    public static void logWarn(String tag, String msg) {
        if (logLevel <= Log.WARN)
            Log.w(tag, msg);

    }

    public static void logWarnThrowable(String tag, String msg, Throwable tr) {
        if (logLevel <= Log.WARN)
            Log.w(tag, msg, tr);

    }

    public static void logDebug(String tag, String msg) {
        if (logLevel <= Log.DEBUG)
            Log.d(tag, msg);


    }

    public static void logError(String tag, String msg) {
        if (logLevel <= Log.ERROR)
            Log.e(tag, msg);


    }

    public static void logErrorThrowable(String tag, String msg, Throwable tr) {
        if (logLevel <= Log.ERROR)
            Log.e(tag, msg, tr);

    }

    public static void logInfo(String tag, String msg) {
        if (logLevel <= Log.INFO)
            Log.i(tag, msg);

    }


    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel; e.g. 1 dp at
        // density 1.5 gives 2.0 and so 2, while -1 dp gives -1.0 and so -1.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }


    public void applyEdge(ShapePath path, float length, float center, float interpolation) {
        // Draws the edge as a straight line to (length, 0); center and interpolation are ignored.
        path.lineTo(length, 0);
    }


    @Override
    public boolean shouldHandle(Frame frame) {
        return false;
    }

    @Override
    public void onStateChanged(Frame frame, boolean streamFinished) {
    }

    // Binary search over a sorted, newline-separated dictionary for the labels joined with dots.
    public String findInDictionary(byte[] dic, byte[][] fullUTF8,
                                   int startOfUTF8) {
        // lo and hi are byte offsets into dic, not entry indices; each probe snaps mid back to the
        // start of its line (a '\n' at mid belongs to the line it ends). The end scan has no
        // bound, so the last entry must be followed by '\n'.
        int lo = 0, hi = dic.length;
        while (lo < hi) {
            // mid can land anywhere inside a line; the two scans below widen it to that whole
            // entry.
            int mid = (lo + hi) / 2;
            int start = mid - 1;
            while (start > -1 && dic[start] != (byte) '\n') {
                start--;
            }
            start++;
            int end = start + 1;
            while (dic[end] != (byte) '\n') {
                end++;
            }
            // The entry's length in bytes, without its newline.
            int entryLength = end - start;
            // i walks the bytes of label j (starting at startOfUTF8) and k walks the bytes of the
            // entry; after a label runs out, dot makes the next step compare '.' (byte 46) with
            // the entry.
            int i = 0;
            int j = startOfUTF8;
            int k = 0;
            boolean dot = false;
            int cmp = 0;
            while (true) {
                if (!dot) {
                    byte b1 = fullUTF8[j][i];
                    // Bytes are compared unsigned, so the search order is raw UTF-8 byte order and
                    // the dictionary must be sorted that way.
                    cmp = (b1 & 255) - (dic[start + k] & 255);
                } else {
                    cmp = 46 - (dic[start + k] & 255);
                    dot = false;
                }
                if (cmp != 0) {
                    break;
                }
                ++k;
                ++i;
                if (k == entryLength) {
                    break;
                } else if (fullUTF8[j].length == i) {
                    // The last label is used up; the remaining-length check below decides whether
                    // the query is shorter than, longer than or equal to the entry.
                    if (j == fullUTF8.length - 1) {
                        break;
                    }
                    j++;
                    // Set to -1 because the dot step still increments i, leaving 0 for the first
                    // byte of the next label.
                    i = -1;
                    dot = true;
                }
            }

            // A negative cmp means the query sorts before this entry, so the search continues in
            // the bytes before it.
            if (cmp < 0) {
                hi = start - 1;
            } else if (cmp > 0) {
                lo = end + 1;
            } else {
                // wiggle counts entry bytes not yet matched, and rest counts query bytes left in
                // the current and later labels. E.g. labels "a","b" against entry "a.b": a, '.'
                // and b all match, k reaches 3, wiggle is 0, rest is 1 - 1 = 0, and "a.b" is
                // returned.
                int wiggle = entryLength - k;
                int rest = fullUTF8[j].length - i;
                for (j++; j < fullUTF8.length; ++j) {
                    rest += fullUTF8[j].length;
                }
                if (rest < wiggle) {
                    // Leftover bytes in the dictionary token.
                    hi = start - 1;
                } else if (rest > wiggle) {
                    // Leftover bytes in the UTF-8 token.
                    lo = end + 1;
                } else {
                    return new String(dic, start, entryLength, StandardCharsets.UTF_8);
                }
            }
        }
        // Null when the range empties without an exact match.
        return null;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause on the caller; the RuntimeException return type lets call sites write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public boolean supportsSocket(SSLSocket socket) {
        // True only when the BouncyCastle support flag is set and the socket is a BouncyCastle SSL
        // socket.
        return BouncyCastleSupport.available && socket instanceof BCSSLSocket;
    }

    @Override
    public Decoder createInstance(Class forClass) {
        // forClass is ignored; each call builds a new DefaultDecoder(true).
        return new DefaultDecoder(true);
    }

    @Override
    public SocketHandler createSocketHandler(SSLSocket sslSocket) {
        return new DefaultSocketHandler();
    }

}
