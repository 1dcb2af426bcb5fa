/*
 * Flags whether a pooled object has been released, so its owner can fail on later use. create
 * returns the nested implementation, and setReleased is package-private on ReleaseGuard, so only
 * app.pool code sets the flag.
 */
package app.pool;

public abstract class ReleaseGuard {
    public static ReleaseGuard create() {
        return new DefaultReleaseGuard();
    }

    abstract void setReleased(boolean released);

    public abstract void throwIfReleased();

    private ReleaseGuard() {
    }

    private static class DefaultReleaseGuard extends ReleaseGuard {
        /**
         * volatile, so a release made on one thread is seen by checks on another.
         */
        private volatile boolean released;

        DefaultReleaseGuard() {
            super();
        }

        @Override // app.pool.ReleaseGuard
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void throwIfReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
