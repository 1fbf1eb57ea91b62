// Stand-in for com.hippo.glview.view.GLRootView, the GL root view of the maker's glview library:
// a plain GLSurfaceView that records the GL ES client version chosen for it.
package com.hippo.glview.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GLRootView extends GLSurfaceView {
    public int eglContextClientVersion;

    public GLRootView(Context context) {
        super(context);
    }
}
