/*
 * A counting semaphore with a fixed starting number of permits; acquire and release come straight
 * from Semaphore.
 */
package unnamed;

import java.util.concurrent.Semaphore;

/**
 * A fixed number of permits: at most that many holders work at once.
 */
public class BoundedPool extends Semaphore {
    public BoundedPool(int permits) {
        super(permits);
    }
}
