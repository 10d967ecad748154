package com.weldero.app.connection.view;

import android.content.Context;
import android.util.AttributeSet;

import com.weldero.app.element.adapter.HasDbElementModel;
import com.weldero.data.model.DbCategoryModel;

/**
 * A category row that carries its category, so a tap on it can reach the category list's
 * controller.
 */
public class CategoryModelRowView extends CategoryRowView implements HasDbElementModel<DbCategoryModel> {

  private DbCategoryModel mModel;

  public CategoryModelRowView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setModel(final DbCategoryModel model) {
    mModel = model;
  }

  @Override
  public DbCategoryModel getModel() {
    return mModel;
  }
}
