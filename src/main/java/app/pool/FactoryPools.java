/*
 * Pools reusable objects on top of androidx Pools. create wraps a SynchronizedPool in a ResetPool,
 * which uses the factory when the pool is empty and runs a resetter on each released object. For
 * GuardedPoolable objects, acquire clears and release sets the isReleased flag on their guard, the
 * flag that ReleasableGuard.release checks. Pools made by create use the shared resetter that does
 * nothing.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {

    public static final Resetter<Object> NOP_RESETTER = new Resetter<Object>() {
        @Override public void reset(Object object) {
            // Do nothing.
        }
    };
    public static <T extends GuardedPoolable> Pools.Pool<T> create(int poolSize,Factory<T> factory){
        // poolSize caps how many released objects are kept; once it is full, releasing another one
        // returns false and the object is not kept.
        Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(poolSize);
        // Unchecked cast of the shared resetter; it never touches its argument, so any T works.
        Resetter<T> nopResetter = (Resetter<T>) (Resetter) NOP_RESETTER;
        return new ResetPool<>(pool,factory,nopResetter);
    }
    public static final class ResetPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ResetPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        public final Pools.Pool<T> pool;

        @Override
        public T acquire() {
            T result = pool.acquire();
            // An empty pool gives null, and a new instance comes from the factory instead. So acquire
            // returns null only if the factory does.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // getGuard must return a ReleasableGuard, or this cast throws ClassCastException.
            // Clearing the flag marks the object as in use again, whether it came from the pool or
            // the factory.
            if (result instanceof GuardedPoolable) {
                ((Releasable.ReleasableGuard) ((GuardedPoolable) result).getGuard()).isReleased = false;
            }

            return result;
        }

        @Override
        public boolean release(T object) {
            if (object instanceof GuardedPoolable) {
                ((Releasable.ReleasableGuard) ((GuardedPoolable) object).getGuard()).isReleased = true;
            }
            // The flag is set and the reset is done before the object goes back to the pool. If
            // the pool is full, the object is still flagged and reset, then dropped.
            resetter.reset(object);
            return pool.release(object);
        }
    }
    /**
     * Tag for the verbose log line written when acquire has to create a new object.
     */
    private static final String TAG = "FactoryPools";

    public interface Factory<T> {

        T create();
    }
    public interface Resetter<T> {

        void reset(T object);
    }
    public interface GuardedPoolable {

        Releasable getGuard();
    }

}
