/*
 * Leaves objects unchanged on release; createPool uses it for Releasable pools.
 */
package app.pool;

class NoOpResetter implements FactoryPools.Resetter<Object> {
    @Override // app.pool.FactoryPools.Resetter
    public void reset(Object obj) {
    }
}
