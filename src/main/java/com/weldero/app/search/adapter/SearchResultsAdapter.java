/*
 * Inflates search_result_row for every cursor row. bindView reads the row through the adapter's
 * dao, starting at column 0, and hands the resulting DbSearchItemData to the row view.
 */
package com.weldero.app.search.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.search.view.SearchResultRowView;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbSearchItemDao;
import com.weldero.data.dao.DbSearchItemData;

/**
 * Rows of the search results list: one SearchResultRowView per SEARCH_ITEM row.
 */
public class SearchResultsAdapter extends SrCursorAdapter<DbSearchItemDao, SrFragmentController> {

    public SearchResultsAdapter(Context context, DaoMaster daoMaster) {
        super(context, daoMaster, DbSearchItemData.class, null);
    }

    @Override
    public int getRowLayoutId(Cursor cursor) {
        // The cursor is not consulted: every result row uses the same layout.
        return R.layout.search_result_row;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((SearchResultRowView) view).setModel(dao.readEntity(cursor, 0));
    }
}
