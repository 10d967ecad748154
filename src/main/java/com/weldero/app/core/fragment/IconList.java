/*
 * A contract for objects that supply rows for an IconListAdapter.
 */
package com.weldero.app.core.fragment;

import com.weldero.app.core.adapter.IconListAdapter;

import java.util.List;

public interface IconList {
    List<IconListAdapter.IconRow> getIconRowList();
}
