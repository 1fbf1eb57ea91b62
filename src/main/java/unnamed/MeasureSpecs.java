package unnamed;

import android.view.View;

/**
 * The platform's measure specs; its static calls resolve in {@link View.MeasureSpec}.
 */
public class MeasureSpecs extends View.MeasureSpec {
}
