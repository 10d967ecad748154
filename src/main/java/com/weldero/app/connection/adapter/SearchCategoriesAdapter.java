/*
 * Binds category cursor rows for the search screen, with the same two-kind scheme as the
 * connection category adapter but using the search row and header layouts. The Type column of each
 * row decides the kind through getItemViewType(Cursor), which layout choice, enablement and
 * binding all share. Category rows are enabled and bound from a full entity. Group and section
 * rows are disabled headers that show only the label column. Unknown types are logged and shown as
 * headers.
 */
package com.weldero.app.connection.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.api.v2.element.SrElement;
import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.search.view.SearchCategoryRowView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbCategoryDao;
import com.weldero.data.dao.DbCategoryData;
import com.weldero.data.model.DbElementModel;

/**
 * Adapter to display SrCategory data cursors in a list, etc.
 */
public class SearchCategoriesAdapter extends SrCursorAdapter<DbCategoryDao, SrFragmentController> {
  /** Logger */
  private static final AndroidLogger Log = AndroidLogger.get(SearchCategoriesAdapter.class);

  // view type definitions
  private static final int COUNT_VIEW_TYPES = 2;
  /**
   * Type ids stay within 0 to COUNT_VIEW_TYPES minus 1 for per-type view recycling.
   */
  private static final int VIEW_TYPE_CAT = 0;
  private static final int VIEW_TYPE_GROUP = 1;

  public SearchCategoriesAdapter(Context context, DaoMaster daoMaster) {
    // The controller is passed as null, and nothing in this adapter reads it.
    super(context, daoMaster, DbCategoryData.class, null);
  }

  @Override
  public int getRowLayoutId(Cursor cursor) {
    int layoutId;

    // The default branch cannot be reached, because the cursor overload returns only 0 or 1.
    switch (getItemViewType(cursor)) {
      case VIEW_TYPE_CAT:
        layoutId = R.layout.search_category_row;
        break;
      case VIEW_TYPE_GROUP:
        layoutId = R.layout.search_category_header;
        break;
      default:
        Log.wtf("Unknown type: %d", getItemViewType(cursor));
        layoutId = R.layout.search_category_header;
        break;
    }

    return layoutId;
  }

  public int getItemViewType(Cursor c) {
    int viewType = 0;
    // Reads the type column by the DAO property ordinal, so the cursor's column order must match
    // the DAO.
    String typeString = c.getString(DbCategoryDao.Properties.Type.ordinal);
    if (SrElement.Type.CATEGORY.apiKey.equals(typeString)) {
      viewType = VIEW_TYPE_CAT;
    } else if (DbElementModel.Type.GROUP.apiKey.equals(typeString) || DbElementModel.Type.SECTION.apiKey.equals(typeString)) {
      viewType = VIEW_TYPE_GROUP;
    } else {
      Log.wtf("Unknown type: %s", typeString);
      viewType = VIEW_TYPE_GROUP;
    }
    return viewType;
  }

  @Override
  public boolean areAllItemsEnabled() {
    // False makes the list ask isEnabled per row, which disables headers.
    return false;
  }

  @Override
  public boolean isEnabled(int position) {
    return getItemViewType(position) == VIEW_TYPE_CAT;
  }

  @Override
  public int getItemViewType(int position) {
    // Relies on getItem returning the cursor positioned at that row.
    return getItemViewType(
        (Cursor) getItem(position));
  }

  @Override
  public int getViewTypeCount() {
    return COUNT_VIEW_TYPES;
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    switch (getItemViewType(cursor)) {
      case VIEW_TYPE_CAT:
        // Full entity read from offset 0, only for category rows.
        DbCategoryData dbCategoryData = dao.readEntity(cursor, 0);
        SearchCategoryRowView categoryRowView = (SearchCategoryRowView) view;
        categoryRowView.showCategory(dbCategoryData.getLabel(), dbCategoryData.getImageRes());
        break;
      case VIEW_TYPE_GROUP:
        TextView tv = ButterKnife.findById(view, R.id.search_category_header);
        // Header rows read only the label column and skip entity parsing.
        String categoryLabel = cursor.getString(DbCategoryDao.Properties.Label.ordinal);
        tv.setText(categoryLabel);
        break;
      default:
        Log.wtf("Unknown view type %d", getItemViewType(cursor));
        break;
    }
  }
}
