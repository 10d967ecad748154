/*
 * Requires implementers to supply a listener for swipe-to-refresh gestures.
 */
package com.weldero.app.stats.adapter;

import android.support.v4.widget.SwipeRefreshLayout;

public interface HasPullToRefresh {
   SwipeRefreshLayout.OnRefreshListener buildPullToRefreshListener();
}
