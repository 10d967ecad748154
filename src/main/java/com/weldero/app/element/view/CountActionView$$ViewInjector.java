/*
 * Binds the five action buttons of a CountActionView to its fields and sends clicks on four of
 * them to onActionClick; reset clears the same five fields. The pin button only gets its field
 * here, because CountActionView.showActions attaches the pin button's listener itself, depending
 * on the screen. Each lookup goes through findRequiredView, whose description string names the
 * field and method in the error raised when the id is absent from the layout.
 */
package com.weldero.app.element.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class CountActionView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.element.view.CountActionView target, Object source) {
    View view;
    // The pin button gets no click listener here, so until showActions sets one, tapping it does
    // nothing.
    view = finder.findRequiredView(source, R.id.action_pin, "field 'mPinBtn'");
    target.mPinBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.action_delete, "field 'mDeleteBtn' and method 'onActionClick'");
    target.mDeleteBtn = (android.widget.Button) view;
    // The same forwarding listener is attached to delete, edit, alert and checkout, and
    // onActionClick tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onActionClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_edit, "field 'mEditBtn' and method 'onActionClick'");
    target.mEditBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onActionClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_alert, "field 'mAlertBtn' and method 'onActionClick'");
    target.mAlertBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onActionClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_checkout, "field 'mCheckoutBtn' and method 'onActionClick'");
    target.mCheckoutBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onActionClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set, so the view no longer holds the buttons; the listeners
   * already attached to the buttons stay in place.
   */
  public static void reset(com.weldero.app.element.view.CountActionView target) {
    target.mPinBtn = null;
    target.mDeleteBtn = null;
    target.mEditBtn = null;
    target.mAlertBtn = null;
    target.mCheckoutBtn = null;
  }
}
