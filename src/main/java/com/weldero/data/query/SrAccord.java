/*
 * Contract for a query object that supplies its selection, args and sort order, decides whether it
 * is stale, and refreshes itself through a manager of type M.
 */
package com.weldero.data.query;

import com.weldero.data.manager.AbstractSrManager;

public interface SrAccord<M extends AbstractSrManager> {

    public String getSelection();

    public String[] getSelectionArgs();

    public String getSortOrder();

    public boolean shouldUpdate();

    public void update(M manager);

    public void updateAndCreateThrottle(M manager);

}
