/*
 * Full-screen guide overlay with two steps. Step 0 inflates four text panels: left and right
 * thirds, and a middle third split into top and bottom halves. It draws divider lines over a scrim
 * colour. A click advances to step 1, which inflates one panel filling the view, and a second
 * click writes a preference and removes the view from its parent. buildViews must run after every
 * step change, because onMeasure and onLayout dereference the current step's panels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class GuideView extends ViewGroup implements View.OnClickListener {

    /**
     * 0 shows the four-panel page; any other value shows the single-panel page.
     */
    public int step;

    /**
     * Three line segments of (x0, y0, x1, y1) each, as drawLines expects.
     */
    public final float[] dividerPoints = new float[12];

    public TextView leftView;
    public TextView rightView;
    public TextView topView;
    public TextView bottomView;
    public TextView fullView;

    public int backgroundColor;

    public Paint dividerPaint;

    public GuideView(Context context) {
        super(context);

        backgroundColor = ThemeColors.resolveColor(context.getTheme(), R.attr.infoScrim);

        dividerPaint = new Paint();
        dividerPaint.setColor(ThemeColors.resolveColor(context.getTheme(), R.attr.dividerColor));
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.widgetBorder));

        setOnClickListener(this);
        // ViewGroup skips onDraw by default; without this the scrim and dividers would not be
        // drawn.
        setWillNotDraw(false);
        buildViews();
    }

    public final void buildViews() {
        // Old children go first so the getChildAt indices refer only to the newly inflated layout,
        // whose children must come in the order left, right, top, bottom.
        removeAllViews();
        // Cleared so panels from the other step are never measured or laid out.
        leftView = rightView = topView = bottomView = fullView = null;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (step != 0) {
            inflater.inflate(R.layout.app_download_guide_part_two, this);
            fullView = (TextView) getChildAt(0);
        } else {
            inflater.inflate(R.layout.app_download_guide_part_one, this);
            leftView = (TextView) getChildAt(0);
            rightView = (TextView) getChildAt(1);
            topView = (TextView) getChildAt(2);
            bottomView = (TextView) getChildAt(3);
        }
    }

    @Override
    public void onClick(View v) {
        if (step != 0) {
            // Stores false under the "guide_gallery" key before the overlay detaches itself.
            GuidePrefs.setShown("guide_gallery", false);
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this);
            }
        } else {
            ++step;
            // Inflating new children triggers a fresh measure and layout with the new panels.
            buildViews();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        // Dividers belong only to the four-panel page.
        if (0 == step) {
            canvas.drawLines(dividerPoints, dividerPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        if (step != 0) {
            fullView.layout(0, 0, width, height);
        } else {
            // For 900 x 1600: left spans x 0–300, right 600–900, top 300–600 by y 0–800, bottom
            // 300–600 by y 800–1600.
            leftView.layout(0, 0, width / 3, height);
            rightView.layout(width * 2 / 3, 0, width, height);
            topView.layout(width / 3, 0, width * 2 / 3, height / 2);
            bottomView.layout(width / 3, height / 2, width * 2 / 3, height);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int wMode = MeasureSpec.getMode(widthSpec);
        int h = MeasureSpec.getSize(heightSpec);
        int hMode = MeasureSpec.getMode(heightSpec);
        // Only exact sizes in both dimensions are accepted; wrap_content or unspecified parents
        // throw.
        if (MeasureSpec.EXACTLY != wMode || MeasureSpec.EXACTLY != hMode) {
            throw new IllegalStateException();
        }

        if (step != 0) {
            fullView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        } else {
            leftView.measure(MeasureSpec.makeMeasureSpec(w / 3, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            rightView.measure(MeasureSpec.makeMeasureSpec(w / 3, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            topView.measure(MeasureSpec.makeMeasureSpec(w / 3, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h / 2, MeasureSpec.EXACTLY));
            bottomView.measure(MeasureSpec.makeMeasureSpec(w / 3, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h / 2, MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(w, h);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // Points are set only while on step 0, the only step that draws them.
        if (step == 0) {
            // Two full-height vertical lines at w/3 and 2w/3; for width 900 these are x 300 and
            // 600.
            dividerPoints[0] = w / 3;
            dividerPoints[1] = 0;
            dividerPoints[2] = w / 3;
            dividerPoints[3] = h;

            dividerPoints[4] = w * 2 / 3;
            dividerPoints[5] = 0;
            dividerPoints[6] = w * 2 / 3;
            dividerPoints[7] = h;

            // A horizontal line at h/2 across the middle third only, splitting top from bottom.
            dividerPoints[8] = w / 3;
            dividerPoints[9] = h / 2;
            dividerPoints[10] = w * 2 / 3;
            dividerPoints[11] = h / 2;
        }
    }
}
