/*
 * Every method is an empty override, so a subclass can react to one stage, such as end, without
 * writing the other four. Being abstract, the class is used only through subclasses.
 */
package unnamed;

/**
 * A {@link TransitionCallback} that ignores every stage; subclasses take the ones they need.
 */
public abstract class TransitionCallbackAdapter implements TransitionCallback {
    @Override
    public void onTransitionStart(ViewTransition transition) {
    }

    @Override
    public void onTransitionEnd(ViewTransition transition) {
    }

    @Override
    public void onTransitionCancel(ViewTransition transition) {
    }

    @Override
    public void onTransitionPause(ViewTransition transition) {
    }

    @Override
    public void onTransitionResume(ViewTransition transition) {
    }
}
