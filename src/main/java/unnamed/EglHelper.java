/*
 * Sets up EGL for a view that is held only through a weak reference. initialize gets the default
 * display, initializes it, and builds a config and a context from the view's chooser and factory.
 * createSurface then makes a window surface and binds the context to it, and destroySurface
 * unbinds the surface and frees it. initialize must run first, because createSurface throws when
 * the EGL object, display or config is missing. If the view has been collected, initialize throws
 * because it has no context.
 */
package unnamed;

import android.opengl.GLUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Objects;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EglHelper
{
	public final WeakReference viewRef;

	public EGL10      egl;
	public EGLDisplay eglDisplay;
	public EGLSurface eglSurface;
	public EGLConfig  eglConfig;
	public EGLContext eglContext;

	public EglHelper(WeakReference viewRef)
	{
		this.viewRef = viewRef;
	}

	/**
	 * Joins the call name, " failed: " and the readable name of the EGL error code.
	 */
	public static String formatError(String name, int error)
	{
		StringBuilder builder = StringBuilderUtils.newBuilder(name, " failed: ");
		builder.append(GLUtils.getEGLErrorString(error));
		return builder.toString();
	}

	public void initialize()
	{
		// Get an EGL instance.
		egl = (EGL10)EGLContext.getEGL();

		// Get to the default display.
		eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		if (eglDisplay == EGL10.EGL_NO_DISPLAY)
		{
			throw new RuntimeException("eglGetDisplay failed");
		}

		// We can now initialize EGL for that display
		int[] version = new int[2];
		if (!egl.eglInitialize(eglDisplay, version))
		{
			throw new RuntimeException("eglInitialize failed");
		}
		// If the view has been collected, config and context stay null, and the check below turns
		// that into a thrown error.
		GLViewHost view = (GLViewHost)viewRef.get();
		if (view == null)
		{
			eglConfig = null;
			eglContext = null;
		}
		else
		{
			eglConfig = view.getConfigChooser().chooseConfig(egl, eglDisplay);

			eglContext = view.getContextFactory().createContext(egl, eglDisplay, eglConfig);
		}
		// Both null and EGL_NO_CONTEXT count as failure, and the field is cleared before throwing.
		if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT)
		{
			eglContext = null;
			throw new RuntimeException(formatError("createContext", egl.eglGetError()));
		}

		eglSurface = null;
	}

	public boolean createSurface()
	{
		if (egl == null)
		{
			throw new RuntimeException("egl not initialized");
		}
		if (eglDisplay == null)
		{
			throw new RuntimeException("eglDisplay not initialized");
		}
		if (eglConfig == null)
		{
			throw new RuntimeException("mEglConfig not initialized");
		}

		// Any earlier surface is released first, so at most one surface is held at a time.
		destroySurface();

		// Create an EGL surface we can render into.
		GLViewHost view = (GLViewHost)viewRef.get();
		if (view != null)
		{
			EGLSurface surface = null;
			WindowSurfaceFactory factory = view.getSurfaceFactory();
			Object nativeWindow = view.getNativeWindow();
			Objects.requireNonNull(factory);
			try
			{
				surface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, nativeWindow, null);
			}
			catch (IllegalArgumentException e)
			{
				// An IllegalArgumentException from EGL is only logged, which leaves the surface
				// null for the failure check below.
				Log.e("DefWinSurfaceFactory", "eglCreateWindowSurface", e);
			}
			eglSurface = surface;
		}
		else
		{
			eglSurface = null;
		}

		// A failed surface makes this return false instead of throwing; EGL_BAD_NATIVE_WINDOW only
		// gets an extra log line.
		if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE)
		{
			int error = egl.eglGetError();
			if (error == EGL10.EGL_BAD_NATIVE_WINDOW)
			{
				Log.e("EglHelper", "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
			}
			return false;
		}

		// Before we can issue GL commands, we need to make sure
		// the context is current and bound to a surface.
		if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext))
		{
			Log.w("EGLHelper", formatError("eglMakeCurrent", egl.eglGetError()));
			return false;
		}

		return true;
	}

	/**
	 * Destroy the surface. Only after this returns is it safe to create
	 * a new surface.
	 */
	public final void destroySurface()
	{
		if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE)
		{
			// The context is unbound from the surface before the surface is destroyed.
			egl.eglMakeCurrent(
					eglDisplay, EGL10.EGL_NO_SURFACE,
					EGL10.EGL_NO_SURFACE,
					EGL10.EGL_NO_CONTEXT
			);
			GLViewHost view = (GLViewHost)viewRef.get();
			// If the view is gone, eglDestroySurface is not called, but the field is still
			// cleared.
			if (view != null)
			{
				WindowSurfaceFactory factory = view.getSurfaceFactory();
				Objects.requireNonNull(factory);
				egl.eglDestroySurface(eglDisplay, eglSurface);
			}
			eglSurface = null;
		}
	}
}
