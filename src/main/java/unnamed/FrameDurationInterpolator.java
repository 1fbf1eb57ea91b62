/*
 * Maps linear animation time onto an AnimationDrawable's uneven frame timings. alignToTail stores
 * the frame durations in reverse order.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;

public class FrameDurationInterpolator implements TimeInterpolator {
    
    public int frameCount;
    public int totalDuration;
    public int[] frameDurations;

    public FrameDurationInterpolator(AnimationDrawable drawable, boolean alignToTail) {
        frameCount = drawable.getNumberOfFrames();
        if (frameDurations == null || frameDurations.length < frameCount) {
            frameDurations = new int[frameCount];
        }
        int[] durations = frameDurations;
        int total = 0;
        for (int i = 0; i < frameCount; i++) {
            total += durations[i] = drawable.getDuration(alignToTail ? frameCount - i - 1 : i);
        }
        totalDuration = total;
    }

    @Override
    public float getInterpolation(float input) {
        // Converts input to elapsed time, rounded, then subtracts frame durations to find the
        // current frame. Example: frames of 100, 100 and 100 with input 0.5 give 150, so i is 1
        // with 50 left, and the result is 1/3 + 50/300 = 0.5.
        int passedTime = (int)(input * totalDuration + .5f);
        int[] durations = frameDurations;
        int total = totalDuration;
        int frames = frameCount;
        int i = 0;
        while (i < frames && passedTime >= durations[i]) {
            passedTime -= durations[i];
            i++;
        }
        return ((float)i) / frames + (i < frames ? ((float)passedTime) / total : 0);
    }
}
