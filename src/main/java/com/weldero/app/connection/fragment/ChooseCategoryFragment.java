/*
 * Lists categories so the user can choose one for a new connection, carrying a label from its
 * arguments. ChooseCategoryController drives the list and, through ConnectionScreen, reaches the
 * hosting EditConnectionActivity.
 */
package com.weldero.app.connection.fragment;

import android.os.Bundle;

import com.weldero.app.connection.activity.EditConnectionActivity;
import com.weldero.app.connection.controller.ChooseCategoryController;
import com.weldero.app.core.fragment.HasActionBarTitle;

public class ChooseCategoryFragment extends AbsCategoryListFragment<ChooseCategoryController>
    implements ConnectionScreen, HasActionBarTitle {
    private static final String ARG_CATEGORY_LABEL = "categoryLabel";

    private String mValueLabel;

    /**
     * Create an instance of {@link com.weldero.app.connection.fragment.ChooseCategoryFragment}.
     *
     * @param label String
     */
    public static ChooseCategoryFragment newInstance(CharSequence label) {
        final Bundle args = new Bundle();
        // The label must be a String at runtime, or this cast throws ClassCastException.
        args.putString(ARG_CATEGORY_LABEL, (String) label);
        final ChooseCategoryFragment frag = new ChooseCategoryFragment();
        frag.setArguments(args);
        return frag;
    }

    // Flow Setup

    /** {@inheritDoc} */
    @Override
    protected ChooseCategoryController initController() {
        return new ChooseCategoryController(this);
    }

    /**
     * @return the label passed in the fragment arguments
     */
    public String getValueLabel() {
        if (mValueLabel == null) {
            // Read once and cached; without arguments getArguments() returns null and this call
            // fails.
            mValueLabel = getArguments().getString(ARG_CATEGORY_LABEL);
        }
        return mValueLabel;
    }

    // Presentation

    /** {@inheritDoc} */
    @Override
    public EditConnectionActivity getEditConnectionActivity() {
        return (EditConnectionActivity) getActivity();
    }

    @Override
    public String getActionBarTitle() {
        // The title is fixed and does not depend on the label.
        return "Add Connection";
    }

    @Override
    public String getActionBarSubtitle() {
        return null;
    }
}
