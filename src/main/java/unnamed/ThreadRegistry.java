/*
 * The set is synchronized, so threads may add and remove themselves at the same time; iterating it
 * still needs the set's own lock.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Hashes of the threads that render GL.
 */
public class ThreadRegistry {

    public static final Set<Integer> threads = Collections.synchronizedSet(new HashSet<>());
}
