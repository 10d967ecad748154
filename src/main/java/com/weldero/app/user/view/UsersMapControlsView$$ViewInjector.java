/*
 * Binds the views of a UsersMapControlsView to its fields and click methods, and can clear those
 * fields again. inject looks up each required view by id in the source through the ButterKnife
 * finder and casts it to the field's type. For the five buttons it also sets a click listener that
 * calls the matching handler on the target. reset sets all eight view fields back to null.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.SrTextView;

public class UsersMapControlsView$$ViewInjector {
    /**
     * UsersMapControlsView's constructor reaches this through ButterKnife.inject(this) after
     * inflating its layout, so every id must already be in the view tree.
     */
    public static void inject(ButterKnife.Finder finder, final UsersMapControlsView target, Object source) {
        View view;
        // ButterKnife puts the description string into the error it raises when the id is missing,
        // since findRequiredView does not return null for a required view.
        view = finder.findRequiredView(source, R.id.map_action_locate, "field 'btnLocate' and method 'onLocateClick'");
        // The cast fails with ClassCastException if the layout holds a different view type at this
        // id.
        target.btnLocate = (ImageButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    // The listener ignores the clicked view and calls the target, which is final
                    // so that the anonymous class can capture it.
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onLocateClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.map_action_info, "field 'btnInfo' and method 'onInfoClick'");
        target.btnInfo = (ImageButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onInfoClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.map_action_locate_both, "field 'btnLocateBoth' and method 'onLocateBothClick'");
        target.btnLocateBoth = (ImageButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onLocateBothClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.map_action_get_direction, "field 'btnNavigate' and method 'onDirectionsClick'");
        target.btnNavigate = (ImageButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onDirectionsClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.map_action_profile, "field 'btnProfile' and method 'onShowProfileClick'");
        target.btnProfile = (ImageButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onShowProfileClick();
                    }
                });
        // The container has no click method, so it is assigned straight from the lookup.
        target.layoutMapControls = (RelativeLayout) finder.findRequiredView(source, R.id.map_controls_container, "field 'layoutMapControls'");
        view = finder.findRequiredView(source, R.id.count_text_wrapper, "field 'countTextWrapper'");
        target.countTextWrapper = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.count_text, "field 'countTextView'");
        target.countTextView = (SrTextView) view;
    }
    public static void reset(UsersMapControlsView target) {
        target.btnLocate = null;
        target.btnInfo = null;
        target.btnLocateBoth = null;
        target.btnNavigate = null;
        target.btnProfile = null;
        target.layoutMapControls = null;
        target.countTextWrapper = null;
        target.countTextView = null;
    }
}
