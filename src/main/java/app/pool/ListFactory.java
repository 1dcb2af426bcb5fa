/*
 * Creates a new empty ArrayList whenever a list pool has no idle list.
 */
package app.pool;

import java.util.ArrayList;
import java.util.List;

class ListFactory implements FactoryPools.Factory {
    @Override // app.pool.FactoryPools.Factory
    public List create() {
        return new ArrayList();
    }
}
