package com.weldero.api.v1.model.base;

import java.util.List;

/**
 * @param <T> type of page item result
 */
public abstract class PagedResult<T> {
    /**
     * A page is the items on it plus its page token.
     */
    public abstract List<T> getList();

    public abstract String getPageToken();
}
