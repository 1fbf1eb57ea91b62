/*
 * Builds Typeface objects through Typeface.createFromFamiliesWithDefault, reached by reflection.
 * findMethod looks the method up for a given font-family class and makes it accessible.
 * createTypeface calls createMethod on a one-element array of fontFamilyClass.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectTypefaceCreator extends BaseTypefaceCreator {
    @Override
    public Typeface createTypeface(Object family) {
        try {
            Object families = Array.newInstance(fontFamilyClass, 1);
            Array.set(families, 0, family);
            // The call is static, so the receiver is null; the default family is sans-serif and
            // both ints are -1.
            return (Typeface) createMethod.invoke(null, new Object[]{families, "sans-serif", -1, -1});
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method findMethod(Class familyClass) throws NoSuchMethodException {
        Object familyArray = Array.newInstance(familyClass, 1);
        // The first parameter type is the array class of familyClass, which matches the array
        // built in createTypeface.
        Class[] parameterTypes = new Class[4];
        parameterTypes[0] = familyArray.getClass();
        parameterTypes[1] = String.class;
        parameterTypes[2] = Integer.TYPE;
        parameterTypes[3] = Integer.TYPE;
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", parameterTypes);
        method.setAccessible(true);
        return method;
    }
}
