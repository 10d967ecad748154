/*
 * Binds CheckinFragment's view fields and click handlers to the views of its inflated layout, and
 * clears them again. inject first lets the SrFragment binder handle inherited views. It then looks
 * up each id through the finder, which raises an error if a required view is absent, and casts the
 * view to the field's type. For the two buttons it routes clicks to onCheckInClick and
 * onAttachPhotoClick. reset nulls the same fields after the inherited reset.
 */
package com.weldero.app.place.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class CheckinFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.place.fragment.CheckinFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // The text argument names the field, and the method where one is bound, in the error raised
    // when the id is absent from source.
    view = finder.findRequiredView(source, R.id.checkin_note_field, "field 'mNoteFieldView'");
    target.mNoteFieldView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.checkin_network_selector, "field 'mNetworkSelectorView'");
    target.mNetworkSelectorView = (com.weldero.app.user.view.NetworkSelectorView) view;
    view = finder.findRequiredView(source, R.id.checkin_check_in_btn, "field 'mCheckinBtn' and method 'onCheckInClick'");
    target.mCheckinBtn = (android.widget.Button) view;
    // The anonymous listener captures target, which is why the parameter is final; the clicked
    // view p0 is ignored.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCheckInClick();
        }
      });
    view = finder.findRequiredView(source, R.id.checkin_attach_photo_btn, "field 'mPhotoBtn' and method 'onAttachPhotoClick'");
    target.mPhotoBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onAttachPhotoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.checkin_progress_indicator, "field 'mProgressIndicator'");
    target.mProgressIndicator = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.checkin_photo, "field 'mCheckinPhotoImage'");
    target.mCheckinPhotoImage = (android.widget.ImageView) view;
  }
  /**
   * Nulling the fields drops the fragment's references to the old view tree, so nothing points at
   * views that are gone until inject runs again.
   */
  public static void reset(com.weldero.app.place.fragment.CheckinFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mNoteFieldView = null;
    target.mNetworkSelectorView = null;
    target.mCheckinBtn = null;
    target.mPhotoBtn = null;
    target.mProgressIndicator = null;
    target.mCheckinPhotoImage = null;
  }
}
