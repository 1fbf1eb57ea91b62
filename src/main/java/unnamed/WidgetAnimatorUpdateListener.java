/*
 * Applies a float animation value to a target chosen by mode. Mode 0 sets both layers' alpha and
 * redraws, mode 1 sets the sheet background's interpolation, and any other mode scales the target
 * view. The target is cast for each mode, so its type must match.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class WidgetAnimatorUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public WidgetAnimatorUpdateListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        switch (mode) {
            case 0:
                float currentValue = (Float) animation.getAnimatedValue();
                // Example: a value of 0.5 gives alpha 127, because the cast truncates 127.5.
                int alpha = (int) (currentValue * 255f);
                ((ExpandableView) target).firstLayer.setAlpha(alpha);
                ((ExpandableView) target).secondLayer.setAlpha(alpha);
                ((ExpandableView) target).view.invalidate();
                break;

            case 1:
                float value = (Float) animation.getAnimatedValue();
                SheetBackground background = ((BottomSheetBehavior) target).materialShapeDrawable;
                // With no background the update is skipped.
                if (background != null) {
                    background.setInterpolation(value);
                }
                break;

            default:
                float scale = (Float) animation.getAnimatedValue();
                ((ScalableViewHolder) target).targetView.setScaleX(scale);
                ((ScalableViewHolder) target).targetView.setScaleY(scale);
                break;
        }
    }
}
