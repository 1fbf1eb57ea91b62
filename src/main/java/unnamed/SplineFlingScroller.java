/*
 * Models fling motion on a spline: a static initializer tabulates position and time curves at 101
 * points, the constructor scales the physics by screen density, and the helpers turn a velocity
 * into distance and duration or remap progress through the time table.
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

public abstract class SplineFlingScroller extends BaseScroller {
    public static final Interpolator INTERPOLATOR;
    public final float physicalCoeff;
    private static final float GRAVITY_EARTH = 386.0878f;
    public static final float DECELERATION_RATE = (float) (Math.log(0.78d) / Math.log(0.9d));
    public static final float SCROLL_FRICTION = ViewConfiguration.getScrollFriction();
    public static final float[] SPLINE_POSITION = new float[101];
    public static final float[] SPLINE_TIME = new float[101];

    public SplineFlingScroller(Context context) {
        this.physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f * GRAVITY_EARTH * 0.84f;
        this.interpolator = INTERPOLATOR;
    }

    public int interpolateSplineFling(int start, int end, int current, int value) {
        // For start 0, end 200, current 50: fraction 0.25, index 25, and value is scaled by a
        // blend of SPLINE_TIME[25] and SPLINE_TIME[26].
        float fraction = Math.abs((float) (current - start) / (end - start));
        int index = (int) (fraction * 100.0f);
        // From index 100 up, progress has reached or passed end and value comes back unchanged.
        if (index < 100) {
            float lowerBound = index / 100.0f;
            float upperBound = (index + 1) / 100.0f;
            float[] splineTime = SPLINE_TIME;
            float lowerValue = splineTime[index];
            value = (int) (value * MathUtils.lerp(splineTime[index + 1], lowerValue, (fraction - lowerBound) / (upperBound - lowerBound), lowerValue));
        }
        return value;
    }

    public final double getSplineDeceleration(int velocity) {
        // Velocity 0 gives log 0, negative infinity, so distance and duration both come out 0.
        return Math.log((Math.abs(velocity) * 0.35f) / (this.physicalCoeff * SCROLL_FRICTION));
    }

    public double getSplineFlingDistance(int velocity) {
        double splineDeceleration = getSplineDeceleration(velocity);
        float decelerationRate = DECELERATION_RATE;
        double distanceScale = SCROLL_FRICTION * this.physicalCoeff;
        // DECELERATION_RATE is about 2.358, so this exponent is about 1.736 times the deceleration
        // while the duration's is about 0.736; distance grows faster with velocity.
        return Math.exp(decelerationRate / (decelerationRate - 1.0d) * splineDeceleration) * distanceScale;
    }

    public int getSplineFlingDuration(int velocity) {
        return (int) (Math.exp(getSplineDeceleration(velocity) / (DECELERATION_RATE - 1.0d)) * 1000.0d);
    }

    // Fills the spline position and time tables by bisecting the fling curve.
    static {
        // xMin and yMin carry over between rows: alpha only grows and both cubics rise with their
        // parameter, so each root lies at or above the last.
        float xMin = 0.0f;
        int i = 0;
        float yMin = 0.0f;
        outer:
        while (i < 100) {
            float alpha = i / 100.0f;
            float xMax = 1.0f;
            while (true) {
                float x = FloatOps.divideAndOffset(xMax, xMin, 2.0f, xMin);
                float oneMinusX = 1.0f - x;
                float coefX = x * 3.0f * oneMinusX;
                float cubeX = x * x * x;
                float tx = (0.35000002f * x + oneMinusX * 0.175f) * coefX + cubeX;
                // Accept x once the cubic is within 1e-5 of alpha; otherwise the bracket shrinks
                // toward the side holding alpha.
                if (Math.abs(tx - alpha) < 1.0E-5d) {
                    SPLINE_POSITION[i] = (oneMinusX * 0.5f + x) * coefX + cubeX;
                    float yMax = 1.0f;
                    while (true) {
                        float y = FloatOps.divideAndOffset(yMax, yMin, 2.0f, yMin);
                        float oneMinusY = 1.0f - y;
                        float coefY = 3.0f * y * oneMinusY;
                        float cubeY = y * y * y;
                        float dy = (oneMinusY * 0.5f + y) * coefY + cubeY;
                        // This search inverts the other cubic, so SPLINE_TIME holds the first
                        // cubic at the y where the second equals alpha.
                        if (Math.abs(dy - alpha) < 1.0E-5d) {
                            SPLINE_TIME[i] = (y * 0.35000002f + oneMinusY * 0.175f) * coefY + cubeY;
                            i++;
                            continue outer;
                        }
                        if (dy > alpha) {
                            yMax = y;
                            continue;
                        }
                        yMin = y;
                    }
                }
                if (tx > alpha) {
                    xMax = x;
                    continue;
                }
                xMin = x;
            }
        }
        // Rows stop at 99, so both end points are set to exactly 1; interpolation reads index + 1
        // up to 100.
        SPLINE_TIME[100] = 1.0f;
        SPLINE_POSITION[100] = 1.0f;
        INTERPOLATOR = new FlingInterpolator();
    }
}
