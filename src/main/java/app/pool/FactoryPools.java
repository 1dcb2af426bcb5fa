package app.pool;

import a.b.f.g.l;
import a.b.f.g.n;

import android.util.Log;

import java.util.List;

/**
 * Builds pools that create on miss, reset on release, and flip the release guard of Releasable
 * objects.
 */
public final class FactoryPools {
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

    /**
     * A list pool with capacity 20, the same as createListPool(20).
     */
    public static <T> l<List<T>> createDefaultPool() {
        return createListPool(20);
    }

    public static <T> l<List<T>> createListPool(int i) {
        // Returns to the pool are cleared by ListResetter, so callers must not keep using a list
        // after giving it back.
        return newSimplePool(new n(i), new ListFactory(), new ListResetter());
    }

    /**
     * Releasable objects get the no-op resetter; only the release guard marks them as returned.
     */
    private static <T extends Releasable> l<T> wrapPool(l<T> pool, Factory<T> factory) {
        return newSimplePool(pool, factory, defaultResetter());
    }

    private static <T> l<T> newSimplePool(l<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new SimplePool<>(pool, factory, resetter);
    }

    private static <T> Resetter<T> defaultResetter() {
        // The cast is unchecked but holds, because NoOpResetter ignores its argument.
        return (Resetter<T>) noOpResetter;
    }

    public static <T extends Releasable> l<T> createPool(int i, Factory<T> factory) {
        return wrapPool(new n(i), factory);
    }

    private static final class SimplePool<T> implements l<T> {
        private final l<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        SimplePool(l<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override // a.b.f.g.l
        public T a() {
            T instance = this.pool.a();
            if (instance == null) {
                instance = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            // Clears the released flag so throwIfReleased passes while the caller holds the
            // object.
            if (instance instanceof Releasable) {
                ((Releasable) instance).getReleaser().setReleased(false);
            }
            return instance;
        }

        @Override // a.b.f.g.l
        public boolean a(T t) {
            if (t instanceof Releasable) {
                ((Releasable) t).getReleaser().setReleased(true);
            }
            this.resetter.reset(t);
            return this.pool.a(t);
        }
    }
}
