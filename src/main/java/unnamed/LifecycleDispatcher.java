/*
 * Relays fragment lifecycle events for the fragments of one host, with one dispatch method per
 * event. Each method first hands the event, unchanged and with recursive set to true, to the
 * dispatcher exposed by the host's parent fragment through getChildFragmentManager(), when that
 * parent exists. Only then does it walk its own listener list. As a result, the forwarded
 * dispatcher handles an event before this one does, and forwarding stops at a host whose
 * parentFragment is null. The listener list is a CopyOnWriteArrayList, so each loop iterates a
 * snapshot and can run while listeners are added or removed elsewhere.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleDispatcher {
    public final FragmentHost host;
    /**
     * Each entry is passed to Objects.requireNonNull during iteration, so a null entry reached by
     * a loop throws NullPointerException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public LifecycleDispatcher(FragmentHost host) {
        this.host = host;
    }

    /**
     * With a null parentFragment no forwarding happens, and only the local listener list is
     * walked.
     */
    public void dispatchOnPreAttach(Fragment fragment, boolean recursive) {
        Context context = this.host.hostData.context;
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnPreAttach(fragment, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * The fragment passed upward is the argument itself, not the parent fragment, so every level
     * of the chain sees the same fragment.
     */
    public void dispatchOnAttach(Fragment fragment, boolean recursive) {
        Context context = this.host.hostData.context;
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnAttach(fragment, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * The savedInstanceState bundle is passed up by reference, so every dispatcher in the chain
     * sees the same object, including null.
     */
    public void dispatchOnCreate(Fragment fragment, Bundle savedInstanceState, boolean recursive) {
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnCreate(fragment, savedInstanceState, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * Forwards the same fragment and bundle upward before visiting local listeners; recursive is
     * always true on the forwarded call, whatever the caller passed.
     */
    public void dispatchOnActivityCreated(Fragment fragment, Bundle savedInstanceState, boolean recursive) {
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnActivityCreated(fragment, savedInstanceState, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * The view and the bundle travel up the chain unchanged alongside the fragment.
     */
    public void dispatchOnViewCreated(Fragment fragment, View view, Bundle savedInstanceState, boolean recursive) {
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnViewCreated(fragment, view, savedInstanceState, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * An event with a non-null parentFragment gives at least two listener loops: the forwarded
     * dispatcher's loop first, then this one's.
     */
    public void dispatchOnStart(Fragment fragment, boolean recursive) {
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnStart(fragment, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * Takes only the fragment and the flag; the forwarded call always passes true, so only the
     * first dispatcher in a chain can see a false flag.
     */
    public void dispatchOnResume(Fragment fragment, boolean recursive) {
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnResume(fragment, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * Same shape as dispatchOnResume: forward first when parentFragment is non-null, then loop
     * over this dispatcher's snapshot of listeners.
     */
    public void dispatchOnPause(Fragment fragment, boolean recursive) {
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnPause(fragment, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * An exception thrown by the forwarded call propagates out before this dispatcher's listeners
     * are visited.
     */
    public void dispatchOnStop(Fragment fragment, boolean recursive) {
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnStop(fragment, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * The outState bundle is shared by reference with every forwarded call, not copied.
     */
    public void dispatchOnSaveInstanceState(Fragment fragment, Bundle outState, boolean recursive) {
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnSaveInstanceState(fragment, outState, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * Takes no view argument, only the fragment; forwarding and listener iteration follow the
     * common pattern.
     */
    public void dispatchOnDestroyView(Fragment fragment, boolean recursive) {
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnDestroyView(fragment, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * Forwards upward before the local loop, in the same order as every other dispatch method
     * here.
     */
    public void dispatchOnDestroy(Fragment fragment, boolean recursive) {
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnDestroy(fragment, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * A listener added during this loop is not visited by it, because the iterator works on the
     * array captured when iteration began.
     */
    public void dispatchOnDetach(Fragment fragment, boolean recursive) {
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnDetach(fragment, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }

    /**
     * Like dispatchOnCreate, passes the possibly null savedInstanceState unchanged up the chain.
     */
    public void dispatchOnPreCreate(Fragment fragment, Bundle savedInstanceState, boolean recursive) {
        Fragment parent = this.host.parentFragment;
        if (parent != null) {
            parent.getChildFragmentManager().lifecycleDispatcher.dispatchOnPreCreate(fragment, savedInstanceState, true);
        }

        for (Object listener : this.listeners) {
            if (!recursive) {
                Objects.requireNonNull(listener);
                throw null;
            }
            Objects.requireNonNull(listener);
        }
    }
}
