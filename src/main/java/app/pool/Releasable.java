package app.pool;

/**
 * Base for release guards; its private constructor lets only nested classes extend it.
 * ReleasableGuard.release throws once isReleased is set, and FactoryPools.ResetPool sets and
 * clears that flag.
 */
public abstract class Releasable {
    private Releasable() {
    }

    public abstract void release();

    public static class ReleasableGuard extends Releasable {
        /**
         * volatile, so a flag change made on one thread is seen by release on another.
         */
        public volatile boolean isReleased;

        public ReleasableGuard() {
            super();
        }

        @Override
        public void release() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
