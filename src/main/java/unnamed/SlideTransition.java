/*
 * Animates a slide distance from 0 to a mode-dependent target. Each value is passed, with a center
 * coordinate and the mode, to the host's scroll helper, which is told onSlideEnd at the finish.
 * setMode picks the target and center, starts the animation and refreshes the host.
 */
package unnamed;

public class SlideTransition extends ProgressAnimation {
    public final SlideHost host;
    public int mode;
    public int center;

    public SlideTransition(SlideHost owner) {
        host = owner;
        duration = 300L;
    }

    @Override
    public void onProgress(float progress) {
        // Interpolates between startValue and endValue and stores the result as progress before
        // forwarding it.
        float slide = super.progress = LerpUtils.lerp(super.startValue, endValue, progress);
        ((RecyclerHost) ((DirectionalityHolder) host).owner).scrollHelper.onSlide(slide, center, mode);
    }

    @Override
    public void onFinish() {
        ((RecyclerHost) ((DirectionalityHolder) host).owner).scrollHelper.onSlideEnd(mode);
    }

    /**
     * Modes 0 and 2 slide one seventh of the content width, centred at half the height; modes 1
     * and 3 swap width and height. Example: width 700 and height 400 in mode 0 give a target of
     * 100 and a center of 200. Any other mode returns without starting.
     */
    public void setMode(int mode) {
        this.mode = mode;
        float to;
        switch (mode) {
            case 0:
                to = ((RecyclerHost) ((DirectionalityHolder) host).owner).getContentWidth() / 7;
                center = ((RecyclerHost) ((DirectionalityHolder) host).owner).getContentHeight() / 2;
                break;
            case 1:
                to = ((RecyclerHost) ((DirectionalityHolder) host).owner).getContentHeight() / 7;
                center = ((RecyclerHost) ((DirectionalityHolder) host).owner).getContentWidth() / 2;
                break;
            case 2:
                to = ((RecyclerHost) ((DirectionalityHolder) host).owner).getContentWidth() / 7;
                center = ((RecyclerHost) ((DirectionalityHolder) host).owner).getContentHeight() / 2;
                break;
            case 3:
                to = ((RecyclerHost) ((DirectionalityHolder) host).owner).getContentHeight() / 7;
                center = ((RecyclerHost) ((DirectionalityHolder) host).owner).getContentWidth() / 2;
                break;
            default:
                return;
        }
        super.startValue = 0;
        endValue = to;

        start();
        ((RecyclerHost) ((DirectionalityHolder) host).owner).refresh();
    }
}
