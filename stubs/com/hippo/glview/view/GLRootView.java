// Stands in for the maker's GL root view (com.hippo.glview.view.GLRootView): a plain view that
// lays out its content pane and draws it through the software canvas instead of OpenGL.
package com.hippo.glview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import unnamed.BaseView;
import unnamed.Canvas2;
import unnamed.InterpolatorFactory;

public class GLRootView extends View {
    public BaseView baseView;

    public GLRootView(Context context) {
        super(context);
    }

    /** Shows the view tree; its invalidations redraw this view from any thread. */
    public void setContentPane(BaseView content) {
        baseView = content;
        content.rootInvalidator = () -> {
            if (content.layoutRequested) {
                post(this::requestLayout);
            }
            postInvalidate();
        };
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (baseView != null) {
            baseView.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            baseView.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        InterpolatorFactory.lastFrameTime = SystemClock.uptimeMillis();
        if (baseView != null) {
            baseView.render(new Canvas2(canvas));
        }
    }
}
