package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class DeferredLauncher extends Launcher {

    public final AtomicReference delegate;

    public DeferredLauncher(HostFragment fragment, AtomicReference atomicReference, ResultContract contract) {
        this.delegate = atomicReference;
    }

    @Override
    public void launch(Object input, EhUtils options) {
        // Launching before the delegate is set, or after unregister cleared it, throws.
        Launcher launcher = (Launcher) this.delegate.get();
        if (launcher != null) {
            launcher.launch(input, options);
            return;
        }
        throw new IllegalStateException("Operation cannot be started before fragment is in created state");
    }

    @Override
    public void unregister() {
        // getAndSet(null) makes unregister idempotent: only the first call reaches the delegate.
        Launcher launcher = (Launcher) this.delegate.getAndSet(null);
        if (launcher != null) {
            launcher.unregister();
        }
    }
}
