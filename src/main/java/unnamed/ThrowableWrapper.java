/*
 * Wraps a throwable with a handled flag. The flag is a volatile int so that a static field updater
 * can change it atomically, and isHandled reports it as true when it is nonzero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ThrowableWrapper
{
    public final Throwable cause;
    private volatile int _handled;

    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ThrowableWrapper.class, "_handled");

    public ThrowableWrapper(Throwable cause, boolean handled, int defaultsMask)
    {
        // When bit 2 of defaultsMask is set, the wrapper always starts unhandled, whatever handled
        // says.
        boolean handledValue = (defaultsMask & 2) != 0 ? false : handled;

        this.cause = cause;
        this._handled = (handledValue ? 1 : 0);
    }


    public final boolean isHandled()
    {
        return this._handled != 0;
    }

    @Override
    public String toString()
    {
        // Prints as the runtime class's simple name followed by the cause in brackets.
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
