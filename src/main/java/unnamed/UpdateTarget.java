/*
 * Wraps an Action; the static update forwards the flags unchanged to the target's action, so the
 * target must not be null.
 */
package unnamed;

/**
 * Something brought up to date on request: its action runs with the given flags.
 */
public class UpdateTarget {
    public interface Action {
        void update(int flags);
    }

    public final Action action;

    public UpdateTarget(Action action) {
        this.action = action;
    }

    public static void update(UpdateTarget target, int flags) {
        target.action.update(flags);
    }
}
