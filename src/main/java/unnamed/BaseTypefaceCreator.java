/*
 * Looks up the FontFamily class by name once, at construction, and asks the subclass to find the
 * factory method through findMethod. createTypeface is left to subclasses.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Method;

/**
 * Creates typefaces from font families through a hidden Typeface factory method found by
 * reflection. Both fields stay null where the platform has no such class or method.
 */
public abstract class BaseTypefaceCreator {
    public final Class fontFamilyClass;
    public final Method createMethod;

    public BaseTypefaceCreator() {
        Class cls;
        Method method;
        // findMethod runs inside the superclass constructor, before the subclass's own fields are
        // initialized, so it must not rely on them.
        try {
            cls = Class.forName("android.graphics.FontFamily");
            method = findMethod(cls);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            cls = null;
            method = null;
        }
        fontFamilyClass = cls;
        createMethod = method;
    }

    public abstract Typeface createTypeface(Object family);

    public abstract Method findMethod(Class cls) throws NoSuchMethodException;
}
