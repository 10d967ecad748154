/*
 * Binds CheckedInPlaceView's layout children to its fields and wires the checkout button. inject
 * runs through ButterKnife.inject in onFinishInflate, and reset clears the same four fields.
 */
package com.weldero.app.place.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class CheckedInPlaceView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.place.view.CheckedInPlaceView target, Object source) {
    View view;
    // findRequiredView throws, using the given description, if the id is absent, so each of these
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.checked_in_place_name, "field 'mPlaceName'");
    target.mPlaceName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.checked_in_place_container, "field 'mContainer'");
    target.mContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.checked_in_place_content, "field 'mContentView'");
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.checked_in_place_loading, "field 'mLoadingView'");
    target.mLoadingView = view;
    // The button is not stored; its listener forwards each click to onCheckoutBtnClick.
    view = finder.findRequiredView(source, R.id.checked_in_place_checkout_btn, "method 'onCheckoutBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCheckoutBtnClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays attached.
   */
  public static void reset(com.weldero.app.place.view.CheckedInPlaceView target) {
    target.mPlaceName = null;
    target.mContainer = null;
    target.mContentView = null;
    target.mLoadingView = null;
  }
}
