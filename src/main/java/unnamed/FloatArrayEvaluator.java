/*
 * Interpolates two float arrays element by element. It writes into a supplied result array when
 * one was given, or into a new array otherwise.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class FloatArrayEvaluator implements TypeEvaluator{

    public float[] result;

    public FloatArrayEvaluator(float[] result) {
        this.result = result;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        float[] startArray = (float[]) startValue;
        float[] endArray = (float[]) endValue;
        float[] resultArray = this.result;
        // A supplied array is reused, so each returned value is overwritten by the next call.
        if (resultArray == null) {
            resultArray = new float[startArray.length];
        }

        // The loop runs over the result's length, so the start and end arrays must be at least
        // that long.
        for (int i = 0; i < resultArray.length; i++) {
            float startFloat = startArray[i];
            resultArray[i] = MathUtils.lerp(endArray[i], startFloat, fraction, startFloat);
        }

        return resultArray;
    }
}
