/*
 * Binds the SrSearchView and CategoryFilterView children of SearchBoxesLayout by id, and reset
 * clears both fields.
 */
package com.weldero.app.search.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.connection.view.CategoryFilterView;

/**
 * <p/>
 * This code is generated using Butter Knife.  Do not modify!
 */
public class SearchBoxesLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.search.view.SearchBoxesLayout target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the field in its message.
    view = finder.findRequiredView(source, R.id.search_boxes_natural, "field 'mSrSearchView'");
    target.mSrSearchView = (com.weldero.app.search.view.SrSearchView) view;
    // The cast assumes the layout places a CategoryFilterView at this id.
    view = finder.findRequiredView(source, R.id.search_boxes_category, "field 'mCategoryFilter'");
    target.mCategoryFilter = (CategoryFilterView) view;
  }

  public static void reset(com.weldero.app.search.view.SearchBoxesLayout target) {
    target.mSrSearchView = null;
    target.mCategoryFilter = null;
  }
}
