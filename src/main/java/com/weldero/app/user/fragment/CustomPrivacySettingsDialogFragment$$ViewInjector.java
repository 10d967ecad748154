/*
 * Binds the privacy dialog's five checkboxes from an inflated view onto the fragment's fields and
 * sends every click on any of them to one handler, onClickCheckbox. inject must run after the
 * layout is inflated and before any of these fields is read; reset sets the fields back to null so
 * the fragment no longer holds the views.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class CustomPrivacySettingsDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CustomPrivacySettingsDialogFragment target, Object source) {
    View view;
    // findRequiredView fails on an id missing from the layout, and the quoted text names both the
    // field and the handler so the failure points at this binding; the cast requires the view to
    // be a CheckBox.
    view = finder.findRequiredView(source, R.id.priv_age, "field 'ageCheckbox' and method 'onClickCheckbox'");
    target.ageCheckbox = (android.widget.CheckBox) view;
    // Each checkbox gets its own listener object, but all five call the same handler, which tells
    // them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickCheckbox((android.widget.CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.priv_gender, "field 'genderCheckbox' and method 'onClickCheckbox'");
    target.genderCheckbox = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickCheckbox((android.widget.CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.priv_job, "field 'jobCheckbox' and method 'onClickCheckbox'");
    target.jobCheckbox = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickCheckbox((android.widget.CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.priv_name, "field 'nameCheckbox' and method 'onClickCheckbox'");
    target.nameCheckbox = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickCheckbox((android.widget.CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.priv_photo, "field 'photoCheckbox' and method 'onClickCheckbox'");
    target.photoCheckbox = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickCheckbox((android.widget.CheckBox) p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views and still
   * refer to the target.
   */
  public static void reset(CustomPrivacySettingsDialogFragment target) {
    target.ageCheckbox = null;
    target.genderCheckbox = null;
    target.jobCheckbox = null;
    target.nameCheckbox = null;
    target.photoCheckbox = null;
  }
}
