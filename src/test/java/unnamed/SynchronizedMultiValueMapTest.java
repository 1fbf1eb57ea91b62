package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class SynchronizedMultiValueMapTest {

    @Test
    public void holdsCollectionsAndRefusesOtherValues() {
        SynchronizedMultiValueMap map = new SynchronizedMultiValueMap(new HashMap<>(), false);
        map.put("a", List.of(1, 2));
        assertEquals(List.of(1, 2), map.get("a"));
        try {
            map.put("b", 3);
            fail();
        } catch (ClassCastException expected) {
            assertFalse(map.containsKey("b"));
        }
        assertEquals(List.of(1, 2), map.remove("a"));
        assertEquals(true, map.isEmpty());
    }
}
