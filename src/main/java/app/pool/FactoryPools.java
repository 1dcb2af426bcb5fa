/*
 * Builds object pools that create instances on demand when the inner pool is empty. createListPool
 * and createDefaultPool pair a SynchronizedPool with ArrayList creation and clearing on release.
 * createPool pairs one with the caller's factory for Releasable objects and a no-op resetter.
 * SimplePool.acquire takes an instance from the inner pool or the factory and marks Releasable
 * instances as in use. Its release marks them released through their ReleaseGuard, resets them,
 * then offers them back.
 */
package app.pool;

import android.support.v4.util.Pools;

import android.util.Log;

import java.util.List;

public final class FactoryPools {
    /**
     * One stateless instance serves every element type through the unchecked cast in
     * defaultResetter.
     */
    private static final Resetter<Object> noOpResetter = new NoOpResetter();

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public interface Releasable {
        ReleaseGuard getReleaser();
    }

    public static <T> Pools.Pool<List<T>> createDefaultPool() {
        // Default capacity: up to 20 idle lists are kept, and any more are created on demand.
        return createListPool(20);
    }

    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        return newSimplePool(new Pools.SynchronizedPool(size), new ListFactory(), new ListResetter());
    }

    private static <T extends Releasable> Pools.Pool<T> wrapPool(Pools.Pool<T> pool, Factory<T> factory) {
        return newSimplePool(pool, factory, defaultResetter());
    }

    private static <T> Pools.Pool<T> newSimplePool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new SimplePool<>(pool, factory, resetter);
    }

    private static <T> Resetter<T> defaultResetter() {
        return (Resetter<T>) noOpResetter;
    }

    public static <T extends Releasable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
        // size bounds only the idle instances kept; acquire still creates new ones through the
        // factory when none are idle.
        return wrapPool(new Pools.SynchronizedPool(size), factory);
    }

    private static final class SimplePool<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        SimplePool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override // android.support.v4.util.Pools.Pool
        public T acquire() {
            T instance = this.pool.acquire();
            if (instance == null) {
                instance = this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            // Clearing the flag lets throwIfReleased pass while the caller holds the instance.
            if (instance instanceof Releasable) {
                ((Releasable) instance).getReleaser().setReleased(false);
            }
            return instance;
        }

        @Override // android.support.v4.util.Pools.Pool
        public boolean release(T t) {
            if (t instanceof Releasable) {
                ((Releasable) t).getReleaser().setReleased(true);
            }
            this.resetter.reset(t);
            // Pools.SynchronizedPool returns false when it is full; the instance is then dropped,
            // though it is already flagged released and reset.
            return this.pool.release(t);
        }
    }
}
