/*
 * Shows the category list of one section for adding a connection, hosted only by
 * EditConnectionActivity. The section id travels in the fragment arguments; it picks the list
 * query's selection args and, once the view exists, the action bar title. User actions reach the
 * controller, which calls back into the show* methods. Each of these swaps the activity's content
 * for a radio editor or for a value search scoped to a category or to this section.
 */
package com.weldero.app.connection.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.weldero.api.v2.model.category.SrCategory;
import com.weldero.app.R;
import com.weldero.app.connection.activity.EditConnectionActivity;
import com.weldero.app.connection.controller.AddConnectionController;
import com.weldero.app.core.fragment.HasActionBarTitle;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.query.SrQueryCategory;

public class AddConnectionFragment extends AbsCategoryListFragment<AddConnectionController>
        implements HasActionBarTitle, ConnectionScreen {
    private static final AndroidLogger Log = AndroidLogger.get(AddConnectionFragment.class);
    /**
     * Argument key for the section id; it is public so that other code can read or build the same
     * arguments.
     */
    public static final String ARG_SECTION_ID = "sectionId";

    /**
     * Stays "Add Connection" unless onViewCreated finds a matching section, so the title has a
     * value even before the view exists.
     */
    private String mActionBarLabel = "Add Connection";
    private String mSectionId;

    /**
     * The only path shown here that stores the section id; getSectionId reads it back from these
     * arguments.
     */
    public static AddConnectionFragment newInstance(String sectionId) {
        final Bundle args = new Bundle();
        args.putString(ARG_SECTION_ID, sectionId);
        final AddConnectionFragment frag = new AddConnectionFragment();
        frag.setArguments(args);
        return frag;
    }

    // Flow Setup

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Failing here means the casts in getEditConnectionActivity and the show* methods cannot
        // fail later.
        if (!(getActivity() instanceof EditConnectionActivity))
            throw new IllegalArgumentException("Must be attached to ConnectionActivity");
    }

    // Presentation

    @Override
    protected AddConnectionController initController() {
        return new AddConnectionController(this);
    }

    @Override
    protected String[] getSelectionArgs() {
        // Filters the category list to the section from the arguments.
        return SrQueryCategory.argsForSection(getSectionId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String sectionId = getSectionId();
        // With no section id the title keeps its default.
        if (sectionId == null)
            return;

        SrCategory.Section section = getSectionForId(sectionId);
        if (section == null)
            Log.w("Couldn't find Section for [%s]", sectionId);
        else
            mActionBarLabel = String.format("Add %s", section.label);
    }

    @Override
    protected View createHeaderView() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated against listView for its layout params, but with attachToRoot false the view is
        // only returned and is not yet added.
        View headerView = inflater.inflate(R.layout.conn_view_add_conn_header, listView, false);

        View headerButton = ButterKnife.findById(headerView, R.id.conn_add_header_button);
        // Clicks are handled by a listener the controller builds, so the controller must already
        // be set when the header is built.
        headerButton.setOnClickListener(controller.buildHeaderSearchClickListener());

        return headerView;
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }

    public String getSectionId() {
        // Caches the first non-null value; if the key is absent it stays null and the arguments
        // are read again on each call.
        if ((mSectionId == null)
                && getArguments().containsKey(ARG_SECTION_ID)) {
            mSectionId = getArguments().getString(ARG_SECTION_ID);
        }

        return mSectionId;
    }

    private SrCategory.Section getSectionForId(String sectionId) {
        // The id must parse as a decimal int, because Integer.valueOf throws NumberFormatException
        // otherwise; for example "3" is looked up as Section.from(3).
        return (sectionId == null)
                ? null
                : SrCategory.Section.from(Integer.valueOf(sectionId));
    }

    @Override
    public String getActionBarTitle() {
        return mActionBarLabel;
    }

    @Override
    public String getActionBarSubtitle() {
        return null;
    }

    public void showRadioEditorFragment(String categoryId) {
        getEditConnectionActivity().showRadioEditorFragment(categoryId);
    }

    public void showSearchFragmentForCategory(String categoryId) {
        final CategoryValuesSearchFragment categoryValuesSearchFragment =
                CategoryValuesSearchFragment.newCategoryInstance(categoryId);

        getEditConnectionActivity().setContentFragment(categoryValuesSearchFragment);
    }

    /**
     * Uses this fragment's section id, so the search covers the whole section and not one
     * category.
     */
    public void showSearchFragmentForSection() {
        final CategoryValuesSearchFragment categoryValuesSearchFragment =
                CategoryValuesSearchFragment.newSectionInstance(getSectionId());

        getEditConnectionActivity().setContentFragment(categoryValuesSearchFragment);
    }

    @Override
    public EditConnectionActivity getEditConnectionActivity() {
        return (EditConnectionActivity) getActivity();
    }
}
