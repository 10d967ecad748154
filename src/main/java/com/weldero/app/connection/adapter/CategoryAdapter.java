/*
 * Binds category cursor rows into a list with two row kinds: category rows, which are enabled, and
 * header rows for groups and sections, which are disabled. The kind comes from each row's Type
 * column through getItemViewType(Cursor), and layout choice, enablement and binding all route
 * through that one method, so they always agree. A type string matching neither kind is logged and
 * treated as a header.
 */
package com.weldero.app.connection.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.weldero.api.v2.element.SrElement;
import com.weldero.app.R;
import com.weldero.app.connection.view.CategoryRowView;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbCategoryDao;
import com.weldero.data.dao.DbCategoryData;
import com.weldero.data.model.DbElementModel;

/**
 * Adapter to display SrCategory data cursors in a list, etc.
 */
public class CategoryAdapter extends SrCursorAdapter<DbCategoryDao, SrFragmentController> {
  /** Logger */
  private static final AndroidLogger Log = AndroidLogger.get(CategoryAdapter.class);

  // view type definitions
  private static final int COUNT_VIEW_TYPES = 2;
  /**
   * View type ids must lie in 0 to COUNT_VIEW_TYPES minus 1, since the list recycles row views per
   * type.
   */
  private static final int VIEW_TYPE_CAT = 0;
  private static final int VIEW_TYPE_GROUP = 1;

  public CategoryAdapter(Context context, DaoMaster daoMaster, SrFragmentController controller) {
    super(context, daoMaster, DbCategoryData.class, controller);
  }

  @Override
  public int getRowLayoutId(Cursor cursor) {
    int layoutId;

    // The default branch cannot be reached, because getItemViewType(Cursor) returns only 0 or 1.
    switch (getItemViewType(cursor)) {
      case VIEW_TYPE_CAT:
        layoutId = R.layout.conn_row_category;
        break;
      case VIEW_TYPE_GROUP:
        layoutId = R.layout.conn_row_section_header;
        break;
      default:
        Log.wtf("Unknown type: %d", getItemViewType(cursor));
        layoutId = R.layout.conn_row_section_header;
        break;
    }

    return layoutId;
  }

  public int getItemViewType(Cursor c) {
    int viewType = 0;
    // The column index is taken from the DAO property's ordinal, so the cursor's columns must
    // follow the DAO property order.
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
    // Returning false makes the list consult isEnabled per row, so headers cannot be selected.
    return false;
  }

  @Override
  public boolean isEnabled(int position) {
    return getItemViewType(position) == VIEW_TYPE_CAT;
  }

  @Override
  public int getItemViewType(int position) {
      // Assumes getItem returns the cursor moved to that position, which the cursor overload then
      // reads.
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
        // Only category rows are read into a full entity, starting at column offset 0; headers
        // read just the label column.
        DbCategoryData dbCategoryData = dao.readEntity(cursor, 0);
        CategoryRowView rowView = (CategoryRowView) view;
        rowView.showCategory(dbCategoryData.getLabel(), dbCategoryData.getImageRes());
        break;
      case VIEW_TYPE_GROUP:
        TextView tv = (TextView) view.findViewById(R.id.section_header_text_view);
        tv.setText(cursor.getString(DbCategoryDao.Properties.Label.ordinal));
        break;
      default:
        Log.wtf("Unknown view type %d", getItemViewType(cursor));
        break;
    }
  }
}
