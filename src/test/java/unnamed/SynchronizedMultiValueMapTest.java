/*
 * Checks a map wrapper whose values must be collections and whose operations lock on the wrapper
 * itself. A value that is not a collection is refused before any entry is stored. putAll waits
 * while another thread holds the wrapper's monitor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SynchronizedMultiValueMapTest {

    @Test
    public void holdsCollectionsAndRefusesOtherValues() {
        SynchronizedMultiValueMap map = new SynchronizedMultiValueMap(new HashMap<>(), false);
        map.put("a", List.of(1, 2));
        assertEquals(List.of(1, 2), map.get("a"));
        try {
            // Integer 3 is not a collection, so put throws ClassCastException and no key b is left
            // behind.
            map.put("b", 3);
            fail();
        } catch (ClassCastException expected) {
            assertFalse(map.containsKey("b"));
        }
        assertEquals(List.of(1, 2), map.remove("a"));
        assertEquals(true, map.isEmpty());
    }

    @Test
    public void putAllWaitsForAnotherHolderOfTheMonitor() throws Exception {
        SynchronizedMultiValueMap map = new SynchronizedMultiValueMap(new HashMap<>(), false);
        Thread writer = new Thread(() -> map.putAll(Map.of("a", List.of(1))));
        synchronized (map) {
            writer.start();
            // Polls until the writer is BLOCKED on the monitor, or has died, so the next check
            // runs while putAll is waiting for the lock.
            while (writer.getState() != Thread.State.BLOCKED && writer.isAlive()) {
                Thread.sleep(5);
            }
            assertFalse(map.containsKey("a"));
        }
        writer.join(5000);
        assertEquals(List.of(1), map.get("a"));
    }
}
