// Stands in for the platform's native EGL binding, which the host (Robolectric) does not have:
// the EGL classes can load; EGL calls go to the EGL10 that the caller is given.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL;

/**
 * Has no methods, unlike the platform's EGLImpl, which implements EGL10 with native calls.
 */
public class EGLImpl implements EGL {
}
