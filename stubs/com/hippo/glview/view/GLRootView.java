// Stands in for the GL root view of the maker's glview library (a GL surface that renders a
// tree of GL views). A renderer: this plain stand-in keeps the state the app's code reads and
// writes, and lets a host drive the renderer callbacks; without GL it draws in software.
package com.hippo.glview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import unnamed.BaseView;
import unnamed.BitmapCanvas;
import unnamed.GLCanvas;
import unnamed.GLRootViewDelegate;
import unnamed.InterpolatorFactory;

/**
 * Extends View rather than GLSurfaceView, so it has no GL thread or EGL surface of its own; the
 * Renderer methods run only when something outside calls them.
 */
public class GLRootView extends View implements GLSurfaceView.Renderer {

    /** Guards gl and renderer against a swap in the middle of a frame. */
    public final ReentrantLock stateLock = new ReentrantLock();
    /** The content pane. */
    public BaseView baseView;
    public GL11 gl;
    public GLCanvas renderer;
    /**
     * The GL ES version the canvas is made for, set by the config chooser: 2 selects the GLES20
     * canvas.
     */
    public int eglContextClientVersion = 1;
    public final DispatchHandler dispatchHandler = new DispatchHandler(this);
    /** Does the renderer's work on the GL thread. */
    public final GLRootViewDelegate delegate = new GLRootViewDelegate(this, null);

    public GLRootView(Context context) {
        super(context);
    }

    /** Sets the content pane and asks for its layout. */
    public void setContentPane(BaseView content) {
        if (baseView != null) {
            baseView.root = null;
        }
        baseView = content;
        if (content != null) {
            content.root = this;
            content.requestLayout();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        delegate.setGL(gl);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        delegate.surfaceChanged(gl, width, height);
    }

    /** Lays out the content pane if it asked for it, then draws the frame. */
    @Override
    public void onDrawFrame(GL10 gl) {
        delegate.runPendingTasks();
        delegate.drawFrame(gl);
    }

    /** Asks for another frame; any thread may ask. */
    public void requestRender() {
        // Posts an invalidate, so only onDraw runs again; GLSurfaceView's requestRender instead
        // has its GL thread call onDrawFrame.
        postInvalidate();
    }

    /** Without a GL surface the content pane is laid out here and drawn in software. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (baseView != null && gl == null) {
            baseView.layoutRequested |= changed;
            baseView.update();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (baseView != null && gl == null) {
            InterpolatorFactory.lastFrameTime = SystemClock.uptimeMillis();
            baseView.update();
            baseView.render(new BitmapCanvas(canvas));
        }
    }

    /** Draws one frame: clears the surface and renders the content pane with the canvas. */
    public static void onDrawFrame(GLRootView root, GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        BaseView content = root.baseView;
        if (content != null && root.renderer != null) {
            content.render(root.renderer);
        }
    }

    /** Carries messages from the GL side to the UI thread. */
    public static class DispatchHandler extends Handler {
        /** The GL state was replaced: the content is laid out and drawn again. */
        public static final int GL_CHANGED = 0;

        public final GLRootView root;

        public DispatchHandler(GLRootView root) {
            super(Looper.getMainLooper());
            this.root = root;
        }

        public void dispatch(int what) {
            sendEmptyMessage(what);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GL_CHANGED) {
                if (root.baseView != null) {
                    root.baseView.requestLayout();
                }
                root.requestRender();
            }
        }
    }
}
