// Stands in for the platform's native GL binding, which the host (Robolectric) does not have: an
// EGL context can be made without loading native code.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Has no methods, unlike the platform's GLImpl, which implements GL10 and GL11 with native calls.
 */
public class GLImpl implements GL {
}
