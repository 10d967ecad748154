package com.weldero.app.connection.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.connection.controller.CategoryValuesSearchController;
import com.weldero.app.connection.view.CategoryValueSearchRow;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbCategoryValSearchDao;
import com.weldero.data.dao.DbCategoryValSearchData;
import com.weldero.data.model.DbCategoryModel;

/**
 * Lists category-value search results with one row layout. Each row shows the value's label and
 * count plus the label of the category it belongs to. That category label is found by treating the
 * row's key as a category id and looking it up through the controller's connection controller.
 */
public class CategoryValueSearchAdapter extends SrCursorAdapter<DbCategoryValSearchDao, CategoryValuesSearchController> {
  private static AndroidLogger Log = AndroidLogger.get( CategoryValueSearchAdapter.class );

  public CategoryValueSearchAdapter(Context context, DaoMaster daoMaster, CategoryValuesSearchController controller) {
    super(context, daoMaster, DbCategoryValSearchData.class, controller);
  }

  @Override
  public int getRowLayoutId() {
    return R.layout.conn_row_cat_val_search;
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    // Each row is read into a full entity from column offset 0.
    final DbCategoryValSearchData elementData = dao.readEntity(cursor, 0);
    CharSequence categoryLabel = parseCategoryLabelFromElementCruft(elementData);

    Log.v("Category [%s] for Value [%s]", categoryLabel, elementData.getLabel());

    final CategoryValueSearchRow row = (CategoryValueSearchRow)view;
    // categoryLabel may be null when the key is null or the category is not found, and is passed
    // on as is.
    row.showCategoryValue(elementData.getLabel(), categoryLabel, elementData.getCount());
  }

  private CharSequence parseCategoryLabelFromElementCruft(DbCategoryValSearchData categoryElementData) {
    CharSequence sequence = null;

    final String categoryId = categoryElementData.getKey();
    // A null key skips the lookup and leaves the label null; an unknown id also yields null.
    if(categoryId != null) {
      DbCategoryModel categoryModel = controller.getConnectionController().getCategory(categoryId);
      sequence = categoryModel != null ? categoryModel.getLabel() : null;
    }
    return sequence;
  }

  @Override
  public boolean isEmpty() {
    // Emptiness is decided by the row count alone.
    return getCount() == 0;
  }
}
