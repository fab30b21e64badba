/*
 * Checks that MultiClassKey works as a HashMap key: keys built from the same classes find the same
 * entry, and a key whose third class is null is a different key from one that has a third class.
 */
package app.multikey;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

public class MultiClassKeyTest {
    @Test
    public void keysOfTheSameClassesFindTheSameEntry() {
        Map<MultiClassKey, String> map = new HashMap<>();
        map.put(new MultiClassKey(String.class, Integer.class, null), "two");
        map.put(new MultiClassKey(String.class, Integer.class, Long.class), "three");
        assertEquals("two", map.get(new MultiClassKey(String.class, Integer.class, null)));
        assertEquals("three", map.get(new MultiClassKey(String.class, Integer.class, Long.class)));
        assertNull(map.get(new MultiClassKey(String.class, Integer.class, Double.class)));
    }

    @Test
    public void aThirdClassOnOneSideOnlyIsNotEqual() {
        MultiClassKey two = new MultiClassKey(String.class, Integer.class, null);
        MultiClassKey three = new MultiClassKey(String.class, Integer.class, Long.class);
        // Equality is tested in both directions, so an equals that only looks at the non-null
        // third class on one side would still fail here.
        assertNotEquals(two, three);
        assertNotEquals(three, two);
    }
}
