/*
 * Lets a listener first filter frames, then hear when a frame's state changes and whether its
 * stream finished.
 */
package unnamed;

/**
 * Hears the frames of a stream.
 */
public interface FrameCallback {

    boolean shouldHandle(Frame frame);

    void onStateChanged(Frame frame, boolean streamFinished);
}
