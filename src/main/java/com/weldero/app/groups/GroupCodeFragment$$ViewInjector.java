/*
 * Wires GroupCodeFragment to its layout. Each of the six view fields is looked up in source as a
 * required view, and the cancel and ok buttons both get click listeners that forward to the
 * fragment's onButtonClick. reset nulls the six fields but leaves the listeners on the buttons.
 */
package com.weldero.app.groups;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class GroupCodeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.groups.GroupCodeFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every view named
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.conference_code_text, "field 'mTextView'");
    target.mTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.conference_code_code_field, "field 'mCodeFieldView'");
    target.mCodeFieldView = (EditText) view;
    view = finder.findRequiredView(source, R.id.conference_code_invalid_text, "field 'mInvalidCodeView'");
    target.mInvalidCodeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.conference_code_progress, "field 'mProgressView'");
    // Kept as a plain View because only its visibility is changed.
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.conference_code_content, "field 'mConferenceContent'");
    target.mConferenceContent = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.conference_code_controls, "field 'mControls'");
    target.mControls = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.conference_code_cancel, "method 'onButtonClick'");
    // Both buttons share one handler; onButtonClick tells them apart by the clicked view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.conference_code_ok, "method 'onButtonClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onButtonClick(p0);
        }
      });
  }

  public static void reset(com.weldero.app.groups.GroupCodeFragment target) {
    target.mTextView = null;
    target.mCodeFieldView = null;
    target.mInvalidCodeView = null;
    target.mProgressView = null;
    target.mConferenceContent = null;
    target.mControls = null;
  }
}
