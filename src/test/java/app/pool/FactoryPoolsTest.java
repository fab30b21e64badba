/*
 * Checks a FactoryPools pool of size 1 whose objects carry a release guard: the factory runs only
 * when the pool is empty, a returned object comes back on the next acquire, and a second object is
 * refused while the slot is full.
 */
package app.pool;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    static final class Guarded implements FactoryPools.GuardedPoolable {
        final Releasable guard = new Releasable.ReleasableGuard();

        @Override
        public Releasable getGuard() {
            return guard;
        }
    }

    @Test
    public void poolsGuardedObjectsUpToItsSize() {
        // A one-slot array lets the factory lambda count its calls.
        int[] created = {0};
        Pools.Pool<Guarded> pool = FactoryPools.create(1, () -> {
            created[0]++;
            return new Guarded();
        });
        Guarded first = pool.acquire();
        assertEquals(1, created[0]);
        first.getGuard().release();

        assertTrue(pool.release(first));
        // Once the object is back in the pool its guard cannot be released again; after the next
        // acquire, the release below goes through without error.
        IllegalStateException stale = assertThrows(IllegalStateException.class, () -> first.getGuard().release());
        assertEquals("Already released", stale.getMessage());

        assertSame(first, pool.acquire());
        assertEquals(1, created[0]);
        first.getGuard().release();

        Guarded second = pool.acquire();
        assertEquals(2, created[0]);
        assertTrue(pool.release(first));
        // The single slot already holds first, so second is refused and release returns false.
        assertFalse(pool.release(second));
    }
}
