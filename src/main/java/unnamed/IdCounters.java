/*
 * Process-wide atomic counter for view ids, starting at 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared counter that generated view ids are taken from.
 */
public class IdCounters {
    public static final AtomicInteger nextViewId = new AtomicInteger(1);
}
