/*
 * Binds the radar view's three group containers, their headers, the outer connections container
 * and the count text to its fields, then clears them. The radar view calls inject on itself in
 * onFinishInflate, so every id must exist in its own layout or findRequiredView fails.
 */
package com.weldero.app.wizard.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class WizardCustomizeRadarView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WizardCustomizeRadarView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tour_customize_radar_connections_container, "field 'mConnectionsContainer'");
    target.mConnectionsContainer = (ViewGroup) view;
    // The radar view places each bubble inside these by setting left and top margins on
    // FrameLayout.LayoutParams. The layout must therefore use FrameLayouts here, or this cast
    // fails.
    view = finder.findRequiredView(source, R.id.tour_customize_radar_employers_container, "field 'mEmployersContainer'");
    target.mEmployersContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tour_customize_radar_schools_container, "field 'mSchoolsContainer'");
    target.mSchoolsContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tour_customize_radar_interests_container, "field 'mInterestsContainer'");
    target.mInterestsContainer = (FrameLayout) view;
    // Headers are kept as plain View because the radar view only toggles their visibility: it sets
    // them GONE along with their container when a group has no connections.
    view = finder.findRequiredView(source, R.id.wizard_customer_header_employers, "field 'mEmployersHeader'");
    target.mEmployersHeader = view;
    view = finder.findRequiredView(source, R.id.wizard_customer_header_schools, "field 'mSchoolHeader'");
    target.mSchoolHeader = view;
    view = finder.findRequiredView(source, R.id.wizard_customer_header_interests, "field 'mInterestsHeader'");
    target.mInterestsHeader = view;
    // Filled with the wizard_customize_radar_header string once connections are shown.
    view = finder.findRequiredView(source, R.id.wizard_customize_radar_count, "field 'mHeaderCountView'");
    target.mHeaderCountView = (TextView) view;
  }

  /**
   * Nulls all eight bound fields. It leaves mConnectionsMap and the bubbles already added to the
   * containers in place.
   */
  public static void reset(WizardCustomizeRadarView target) {
    target.mConnectionsContainer = null;
    target.mEmployersContainer = null;
    target.mSchoolsContainer = null;
    target.mInterestsContainer = null;
    target.mEmployersHeader = null;
    target.mSchoolHeader = null;
    target.mInterestsHeader = null;
    target.mHeaderCountView = null;
  }
}
