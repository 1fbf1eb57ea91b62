/*
 * Each method receives the transition that reached the stage; ViewTransition itself calls only
 * onTransitionStart and onTransitionEnd.
 */
package unnamed;

/**
 * Hears the stages of a {@link ViewTransition}.
 */
public interface TransitionCallback {
    void onTransitionStart(ViewTransition transition);

    void onTransitionEnd(ViewTransition transition);

    void onTransitionCancel(ViewTransition transition);

    void onTransitionPause(ViewTransition transition);

    void onTransitionResume(ViewTransition transition);
}
