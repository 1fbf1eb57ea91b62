/*
 * Draws an overscroll glow on all four edges of a GL-drawn view. Each EdgeState is drawn in its
 * own coordinate frame through a per-edge matrix, so one drawing routine serves every edge. pull,
 * absorb, releaseEdge and releaseAll set an edge's animation targets. onDraw interpolates each
 * edge every frame, advances its state machine and draws a scaled oval. It keeps invalidating
 * while any edge is still animating.
 */
package unnamed;

import android.opengl.Matrix;
import android.view.animation.AnimationUtils;

public final class OverscrollEdgeEffect extends BaseView {

    /**
     * Index 0 is the top edge, 1 the left, 2 the bottom and 3 the right, as placed by the matrices
     * in onLayout.
     */
    public final EdgeState[] edges = new EdgeState[4];

    // One 4x4 transform per edge
    public final float[] matrices = new float[4 * 16];

    public OverscrollEdgeEffect(int color) {
        int i = 0;
        for (; i < 4; ++i) {
            edges[i] = new EdgeState(color);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Sizes and matrices depend only on the bounds, so unchanged layouts keep them.
        if (!changed) {
            return;
        }

        int width = right - left;
        int height = bottom - top;
        int i = 0;
        for (; i < 4; ++i) {
            // Odd edges are drawn in a rotated frame whose x runs along the view height, so their
            // dimensions are swapped.
            if (0 == (i & 0x1)) {
                edges[i].setSize(width, height);
            } else {
                edges[i].setSize(height, width);
            }
        }

        Matrix.setIdentityM(matrices, 0 * 16);
        Matrix.setIdentityM(matrices, 1 * 16);
        Matrix.setIdentityM(matrices, 2 * 16);
        Matrix.setIdentityM(matrices, 3 * 16);

        // Edge 1: rotate by 90 degrees and mirror
        Matrix.rotateM(matrices, 1 * 16, 90, 0, 0, 1);
        // Together with the rotation this maps (x, y) to (y, x), putting the edge's x down the
        // left side with y pointing inward.
        Matrix.scaleM(matrices, 1 * 16, 1, -1, 1);

        // Edge 2: mirror vertically
        Matrix.translateM(matrices, 2 * 16, 0, height, 0);
        // Maps (x, y) to (x, height - y), so the edge's y points up from the bottom.
        Matrix.scaleM(matrices, 2 * 16, 1, -1, 1);

        // Edge 3: move to the far side and rotate by 90 degrees
        Matrix.translateM(matrices, 3 * 16, width, 0, 0);
        // Maps (x, y) to (width - y, x), so y points inward from the right side.
        Matrix.rotateM(matrices, 3 * 16, 90, 0, 0, 1);
    }

    @Override
    public void onDraw(GLCanvas canvas) {
        boolean invalidate = false;
        int index = 0;
        for (; index < 4; ++index) {
            // Paired with the restore at the end of the loop so one edge's matrix never carries
            // into the next.
            canvas.save(2);
            canvas.multiplyMatrix(matrices, index * 16);

            {
                EdgeState edge = edges[index];

                long time = AnimationUtils.currentAnimationTimeMillis();
                // Progress clamped to 1; startTime 1000, duration 600 and now 1300 give t 0.5.
                float t = Math.min((float) (time - edge.startTime) / edge.duration, 1);
                float interp = edge.interpolator.getInterpolation(t);
                edge.stretch = MathUtils.lerp(edge.stretchEnd, edge.stretchStart, interp, edge.stretchStart);
                edge.release = MathUtils.lerp(edge.releaseEnd, edge.releaseStart, interp, edge.releaseStart);

                // Eases the offset halfway toward velocity each frame: from 0 with velocity 0.5 it
                // goes 0.25, 0.375, 0.4375.
                edge.offset = (edge.offset + edge.velocity) / 2;

                // States: 0 idle, 1 pull, 2 absorb, 3 recede, 4 pull decay
                if (t >= 0.999f) {
                    // At the end of an animation, a pull decays to zero over 2000 ms and an absorb
                    // recedes over 600 ms. Recede goes to idle. Pull decay becomes recede without
                    // a new start time, so the next frame still sees t at 1 and goes to idle.
                    switch (edge.state) {
                    case 1: {
                        edge.state = 4;
                        edge.startTime = AnimationUtils.currentAnimationTimeMillis();
                        edge.duration = 2000f;

                        edge.stretchStart = edge.stretch;
                        edge.releaseStart = edge.release;
                        edge.stretchEnd = 0;
                        edge.releaseEnd = 0;
                        break;
                    }

                    case 2: {
                        edge.state = 3;
                        edge.startTime = AnimationUtils.currentAnimationTimeMillis();
                        edge.duration = 600f;

                        edge.stretchStart = edge.stretch;
                        edge.releaseStart = edge.release;
                        edge.stretchEnd = 0;
                        edge.releaseEnd = 0;
                        break;
                    }

                    case 3: {
                        edge.state = 0;
                        break;
                    }

                    case 4: {
                        edge.state = 3;
                        break;
                    }

                    default: {
                        break;
                    }
                    }
                }

                canvas.save();

                float centerX = edge.bounds.centerX();
                // The oval's centre sits one radius above the bottom of the bounds.
                float centerY = edge.bounds.height() - edge.radius;
                // With an x scale of 1 the two x translations cancel, so the net effect flattens
                // the oval in y toward the edge line at y 0.
                canvas.translate(-centerX, 0);

                float distanceInfluenceForSnap = Math.min(edge.release, 1f);
                // release is capped at 1; release 0.4 with scale 2 gives scaleY 0.8.
                float scaleY = distanceInfluenceForSnap * edge.scale;
                float scaleX = 1f;

                canvas.scale(scaleX, scaleY, 0);

                canvas.translate(centerX, 0);

                // Maps offset 0 to a shift of a quarter width left, 0.5 to none and 1 to a quarter
                // width right.
                float offset = Math.max(0, Math.min(edge.offset, 1)) - 0.5f;
                canvas.translate(edge.bounds.width() * offset / 2, 0);

                canvas.drawOval(centerX, centerY, edge.radius, edge.radius, edge.paint);

                canvas.restore();

                boolean finishing = false;
                // A recede ends early once release has reached zero.
                if (edge.state == 3 && edge.release == 0) {
                    edge.state = 0;
                    finishing = true;
                }

                // Redraws while any edge is not idle, plus one last frame for an edge that has
                // just finished.
                invalidate |= edge.state != 0 || finishing;

                canvas.restore();
            }
        }

        if (invalidate) {
            invalidate();
        }
    }

    public boolean isEdgeFinished(int index) {
        return edges[index].isFinished();
    }

    public void absorb(int velocity, int index) {
        EdgeState edge = edges[index];
        edge.state = 2;

        // Velocity is clamped to 100–10000, and the duration is in milliseconds: 1000 gives 20.15
        // ms.
        velocity = Math.min(Math.max(100, Math.abs(velocity)), 10000);
        edge.startTime = AnimationUtils.currentAnimationTimeMillis();
        edge.duration = 0.15f + (velocity * 0.02f);
        edge.stretchStart = 0.3f;
        edge.releaseStart = Math.max(edge.release, 0);
        // The division is integer division: velocity 1000 gives 10 * 1000 * 0.00015 / 2 + 0.025 =
        // 0.775, capped at 1.
        edge.releaseEnd = Math.min(0.025f + (float) ((velocity / 100) * velocity) * 0.00015f / 2, 1);
        // Never below the 0.3 start value; velocity 1000 gives 0.06, so stretchEnd becomes 0.3.
        edge.stretchEnd = Math.max(edge.stretchStart, Math.min(velocity * 6 * 0.00001f, 0.5f));
        // Makes the offset drift toward 0.5, the value with no sideways shift.
        edge.velocity = 0.5f;

        if (!edges[index].isFinished()) {
            invalidate();
        }
    }

    public void pull(float deltaDistance, float displacement, int index) {
        // length runs along the edge and crossLength runs across it, swapped for odd edges.
        int length = 0 == (index  & 0x1) ? getWidth() : getHeight();
        int crossLength = 0 == (index & 0x1) ? getHeight() : getWidth();
        EdgeState edge = edges[index];
        long time = AnimationUtils.currentAnimationTimeMillis();
        edge.velocity = displacement / crossLength;
        // While a pull decay is still running, new pulls only update velocity; otherwise the edge
        // restarts a 167 ms pull.
        if (edge.state != 4 || !(time - edge.startTime < edge.duration)) {
            if (edge.state != 1) {
                edge.release = Math.max(0, edge.release);
            }
            edge.state = 1;
            edge.startTime = time;
            edge.duration = 167f;

            // pullDistance accumulates signed fractions of the edge length; stretch grows by 0.8
            // of each absolute fraction, up to 0.5.
            edge.pullDistance += deltaDistance / length;
            edge.stretch = edge.stretchStart = Math.min(0.5f, edge.stretch + Math.abs(deltaDistance / length * 0.8f));
            if (edge.pullDistance == 0) {
                edge.releaseStart = 0;
                edge.release = 0;
            } else {
                // pullDistance 0.1 with bounds height 250 gives sqrt 5, so (1 - 0.2 - 0.3) / 0.7 ≈
                // 0.714; short pulls clamp to 0.
                edge.release = edge.releaseStart = Math.max(0, (1 - (1 / (float) Math.sqrt(Math.abs(edge.pullDistance) * edge.bounds.height()))) - 0.3f) / 0.7f;
            }
            // Start and end are equal, so the pull holds steady until onDraw switches it to decay.
            edge.stretchEnd = edge.stretch;
            edge.releaseEnd = edge.release;
        }

        if (!edges[index].isFinished()) {
            invalidate();
        }
    }

    public void releaseAll() {
        // Releases every edge but invalidates at most once, and only if some edge is still
        // animating.
        boolean invalidate = false;
        int index = 0;
        for (; index < 4; ++index) {
            edges[index].release();
            invalidate |= !edges[index].isFinished();
        }
        if (invalidate) {
            invalidate();
        }
    }

    public void releaseEdge(int index) {
        EdgeState edge = edges[index];
        edge.release();
        if (!edge.isFinished()) {
            invalidate();
        }
    }
}
