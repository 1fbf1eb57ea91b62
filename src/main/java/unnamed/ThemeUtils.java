/*
 * Groups unrelated helpers. Attribute helpers resolve colors, drawables and dimensions from typed
 * arrays, preferring a resource loaded through ResourceLoader and falling back to the array's own
 * value. Insert helpers for int, long and Object arrays share one growth rule, and instance
 * methods decode ImageBitmaps and check their size. Several methods are pass-through or empty
 * defaults. Static fields hold shared empty arrays, two state markers and a list of attribute ids.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.KeyListener;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.hippo.image.ImageBitmap;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

@Deprecated
public class ThemeUtils {
    /**
     * Shared zero-length arrays, created once in the static block.
     */
    public static final boolean[] EMPTY_BOOLEANS;
    public static final int[] EMPTY_INTS;
    public static final long[] EMPTY_LONGS;
    public static final Object[] EMPTY_OBJECTS;
    public static final StateMarker REMOVED_TASK_STATE;
    public static final StateMarker CLOSED_EMPTY_STATE;
    public static final int[] STATE_ATTRS;

    public ThemeUtils() {
    }

    public ThemeUtils(CacheConfig config) {
    }

    /**
     * Capacity for an array that must grow past size items: double the size above 4, otherwise 8.
     * For example, 3 gives 8 and 6 gives 12.
     */
    public static int getArrayCapacity(int size) {
        return (size > 4 ? size * 2 : 8);
    }

    /**
     * A non-zero resource id at index, loaded through ResourceLoader, wins. If there is none, or
     * loading yields null, the attributes' own getColorStateList decides.
     */
    public static ColorStateList getThemeColorStateList(Context context, TintedAttributes attributes, int index) {
        int resourceId;
        ColorStateList csl;

        if (((TypedArray) attributes.array).hasValue(index)) {
            resourceId = ((TypedArray) attributes.array).getResourceId(index, 0);

            if (resourceId != 0) {
                csl = ResourceLoader.getColorStateList(context, resourceId);
                if (csl != null) {
                    return csl;
                }
            }
        }

        return attributes.getColorStateList(index);
    }

    /**
     * Same fallback order as above, on a plain TypedArray.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray,
                                                   int index) {
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                final ColorStateList csl = ResourceLoader.getColorStateList(context, resourceId);
                if (csl != null) {
                    return csl;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * When the entry is a theme reference (TYPE_ATTRIBUTE), the referenced attribute is resolved
     * against the context's theme. Otherwise the array's own dimension, or defaultValue, is
     * returned.
     */
    public static int getThemeDimensionPixelSize(Context context, TypedArray a, int index, int defaultValue) {
        TypedValue tv = new TypedValue();
        if (a.getValue(index, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{tv.data});
            int dimensionPixelSize = themeArray.getDimensionPixelSize(0, defaultValue);
            themeArray.recycle();
            return dimensionPixelSize;
        }
        return a.getDimensionPixelSize(index, defaultValue);
    }

    /**
     * Same resource-first fallback as the color helpers, for drawables.
     */
    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = ResourceLoader.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }


    /**
     * True at a font scale of 1.3 or more; any scale that passes isFontScaleLarger (2.0) passes
     * this too.
     */
    public static boolean isFontScaleLarge(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.fontScale >= 1.3F;
    }

    public static boolean isFontScaleLarger(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.fontScale >= 2.0F;
    }


    /**
     * Pass-through: the listener comes back unchanged, as does the connection below.
     */
    public KeyListener filterKeyListener(KeyListener listener) {
        return listener;
    }

    public InputConnection wrapInputConnection(InputConnection connection, EditorInfo editorInfo) {
        return connection;
    }

    /**
     * Inserts element at index and shifts later items right. It expects 0 <= index <= currentSize
     * <= array.length. With spare room the same array is changed in place; otherwise a new, larger
     * array is returned, so callers must keep the return value.
     */
    public static int[] insertInt(int[] array, int currentSize, int index, int element) {
        int[] newArray;

        if (currentSize + 1 <= array.length) {
            System.arraycopy(array, index, array, index + 1, currentSize - index);
            array[index] = element;
            return array;
        }

        // For a full array of length 4 with index 1, the new length is 8: item 0 stays, element
        // goes to 1, and old items 1 to 3 move to 2 to 4.
        newArray = new int[getArrayCapacity(currentSize)];
        System.arraycopy(array, 0, newArray, 0, index);
        newArray[index] = element;
        System.arraycopy(array, index, newArray, index + 1, array.length - index);
        return newArray;
    }

    /**
     * Same algorithm as insertInt, for long arrays.
     */
    public static long[] insertLong(long[] array, int currentSize, int index, long element) {
        long[] newArray;

        if (currentSize + 1 <= array.length) {
            System.arraycopy(array, index, array, index + 1, currentSize - index);
            array[index] = element;
            return array;
        }

        newArray = new long[getArrayCapacity(currentSize)];
        System.arraycopy(array, 0, newArray, 0, index);
        newArray[index] = element;
        System.arraycopy(array, index, newArray, index + 1, array.length - index);
        return newArray;
    }

    /**
     * Same algorithm as insertInt, for Object arrays.
     */
    public static Object[] insertObject(Object[] array, int currentSize, int index, Object element) {
        Object[] newArray;

        if (currentSize + 1 <= array.length) {
            System.arraycopy(array, index, array, index + 1, currentSize - index);
            array[index] = element;
            return array;
        }

        newArray = new Object[getArrayCapacity(currentSize)];
        System.arraycopy(array, 0, newArray, 0, index);
        newArray[index] = element;
        System.arraycopy(array, index, newArray, index + 1, array.length - index);
        return newArray;
    }

    /**
     * Decode failures from OutOfMemoryError or IOException return null, while other exceptions
     * propagate. The source is closed and released on every path, even if prepare throws.
     */
    public Object decodeBitmap(BitmapSource source) {
        ImageBitmap bitmap = null;
        try {
            source.prepare();
            bitmap = ImageBitmap.decode(source.getInput());
        } catch (OutOfMemoryError e) {
            // Decoding failed, null is returned
        } catch (IOException e2) {
            // Decoding failed, null is returned
        } finally {
            source.close();
            source.release();
        }

        return bitmap;
    }

    /**
     * Return whether the image size is valid. A null value counts as valid.
     *
     * @param key   cache key
     * @param value ImageBitmap object, may be null
     */
    public boolean isBitmapSizeValid(String key, Object value) {
        final ImageBitmap bitmap = (ImageBitmap) value;
        // The limit is 512 * 512 = 262,144 pixels. A 600 by 400 image (240,000) passes, and 600 by
        // 500 (300,000) fails.
        return bitmap == null || bitmap.getWidth() * bitmap.getHeight() <= 512 * 512;
    }

    public ProviderInfo getProviderInfo(ResolveInfo resolveInfo) {
        // This method throws on every call.
        throw new IllegalStateException("Unable to get provider info prior to API 19");
    }


    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException for a package that is not installed.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }


    public List queryIntentServices(PackageManager packageManager, Intent intent, int flags) {
        // Returns an empty, immutable list whatever the arguments.
        return Collections.emptyList();
    }


    /**
     * Does nothing.
     */
    public void setDefaultEnabled(boolean enabled) {
    }

    static {
        EMPTY_OBJECTS = new Object[0];
        EMPTY_LONGS = new long[0];
        EMPTY_INTS = new int[0];
        EMPTY_BOOLEANS = new boolean[0];

        REMOVED_TASK_STATE = new StateMarker("REMOVED_TASK", 5);

        CLOSED_EMPTY_STATE = new StateMarker("CLOSED_EMPTY", 5);

        // Six attribute ids in a fixed order; arrays obtained from them are indexed in this same
        // order.
        STATE_ATTRS = new int[]{
                2130968679,
                2130968680,
                2130968681,
                2130968682,
                2130968683,
                2130968684,
        };
    }

}
