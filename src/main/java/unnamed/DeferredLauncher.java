/*
 * Forwards launch and unregister to a launcher held in a shared atomic reference, so that launcher
 * can be set after this object is handed out.
 */
package unnamed;

import androidx.core.app.ActivityOptionsCompat;

import java.util.concurrent.atomic.AtomicReference;

public class DeferredLauncher extends Launcher {

    public final AtomicReference delegate;

    public DeferredLauncher(HostFragment fragment, AtomicReference delegate, ResultContract contract) {
        this.delegate = delegate;
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        // Null means nothing was set yet or unregister cleared it, so launching throws.
        Launcher launcher = (Launcher) this.delegate.get();
        if (launcher != null) {
            launcher.launch(input, options);
            return;
        }
        throw new IllegalStateException("Operation cannot be started before fragment is in created state");
    }

    @Override
    public void unregister() {
        // getAndSet clears atomically, so the delegate is unregistered at most once and later
        // launches throw.
        Launcher launcher = (Launcher) this.delegate.getAndSet(null);
        if (launcher != null) {
            launcher.unregister();
        }
    }
}
