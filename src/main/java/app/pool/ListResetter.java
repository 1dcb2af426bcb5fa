/*
 * Empties each list on release, so a list taken from the pool starts with no elements.
 */
package app.pool;

import java.util.List;

class ListResetter implements FactoryPools.Resetter {
    @Override // app.pool.FactoryPools.Resetter
    public void reset(Object obj) {
        clearList((List) obj);
    }

    public void clearList(List list) {
        list.clear();
    }
}
