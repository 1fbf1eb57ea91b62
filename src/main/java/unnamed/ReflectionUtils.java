/*
 * Calls a named no-argument method by reflection and falls back to a default.
 */
package unnamed;

import java.lang.reflect.Method;

public class ReflectionUtils {
    /**
     * Calls the named no-argument method of target, found among its class's declared and
     * inherited methods; returns defaultValue when it cannot be found or called.
     */
    public static Object invokeWithDefault(Object target, String methodName, Object defaultValue) {
        // getDeclaredMethod sees only one class's own methods, so the search climbs from the
        // runtime class through each superclass; a null target throws at getClass.
        for (Class cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Method method = cls.getDeclaredMethod(methodName);
                method.setAccessible(true);
                return method.invoke(target);
            } catch (NoSuchMethodException e) {
                // Look in the superclass
            } catch (Exception e) {
                // Any other failure, including an exception thrown by the method itself, gives the
                // default.
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
