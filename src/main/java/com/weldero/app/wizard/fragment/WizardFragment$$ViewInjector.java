/*
 * Binds the wizard fragment's layout views to its fields and wires the continue button to the
 * fragment's click handler. inject looks up each id in the source through the finder, casts the
 * result to the field's type and assigns it. findRequiredView fails on an id that is absent, and
 * the quoted string names the field and method for that error. reset nulls the same six fields so
 * the fragment no longer holds the views.
 */
package com.weldero.app.wizard.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.login.view.WizardConferencePage;
import com.viewpagerindicator.CirclePageIndicator;

public class WizardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WizardFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wizard_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.wizard_page_indicator, "field 'mCirclePageIndicator'");
    target.mCirclePageIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.wizard_continue_btn, "field 'mContinueButton' and method 'onContinueClick'");
    target.mContinueButton = (Button) view;
    // The listener captures target, which is why the parameter is final. It ignores the clicked
    // view and calls onContinueClick with no arguments.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onContinueClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.wizard_progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.wizard_controls, "field 'mControls'");
    target.mControls = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.wizard_conference_page, "field 'mConferencePage'");
    target.mConferencePage = (WizardConferencePage) view;
  }

  /**
   * Clears only the fields that inject assigned. The click listener stays on the button until the
   * button itself is released.
   */
  public static void reset(WizardFragment target) {
    target.mViewPager = null;
    target.mCirclePageIndicator = null;
    target.mContinueButton = null;
    target.mProgressBar = null;
    target.mControls = null;
    target.mConferencePage = null;
  }
}
