/*
 * Shows a user's profile header above a list of that user's category values. onCreate builds the
 * controller and the list adapter. onCreateView inflates the list layout and builds the header,
 * and onViewCreated attaches both and calls refreshView. The header and the adapter are shared
 * through refreshView: with no model it only shows the cached user name; otherwise it fills the
 * header and starts a cursor loader whose rows feed the adapter.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.view.PhotoGallery;
import com.weldero.app.user.adapter.CategoryValuesListAdapter;
import com.weldero.app.user.controller.AboutProfileController;
import com.weldero.app.user.view.DeprProfileHeaderView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrQueryCategoryValues;
import com.weldero.data.query.SrResource;

public class AboutProfileFragment extends AbsProfileFragment implements HasController<AboutProfileController> {

    private final static AndroidLogger Log = AndroidLogger.get(AboutProfileFragment.class);
    /**
     * Loader ids only need to be unique within this fragment's LoaderManager, and hashing a fixed
     * string gives the same id on every run.
     */
    private static final int LOADER_CATEGORY_VALUES_ID = "categoryValues".hashCode();

    private AboutProfileController mController;
    private DeprProfileHeaderView mHeaderView;
    @InjectView(android.R.id.list) protected ListView mListView;
    private CategoryValuesListAdapter mCategoryValuesListAdapter;
    private SimpleCursorLoaderCallbacks mCategoryValuesLoaderCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller must exist before the adapter is built, because the next line hands
        // mController to it.
        setController(new AboutProfileController(this));
        mCategoryValuesListAdapter = new CategoryValuesListAdapter(getActivity(), daoMaster, mController);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.core_frag_list, container, false);
        ButterKnife.inject(this, v);
        mListView.setSelector(android.R.color.transparent);
        // container must be non-null here, since its context is used to build the header.
        mHeaderView = new DeprProfileHeaderView(container.getContext());
        mHeaderView.setController(mController);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        mListView.addHeaderView(mHeaderView);
        mListView.setAdapter(mCategoryValuesListAdapter);
        refreshView();
    }

    public void setController(final AboutProfileController controller) {
        mController = controller;
    }

    public void refreshView() {
        DbUserDetailModel model = getModel();
        if (model == null) {
            mHeaderView.showUserName(getUserName());
        } else {
            mHeaderView.setModel(model);
            initCategoryValuesLoader(model.getUserId());
        }
    }

    protected void initCategoryValuesLoader(final String userId) {
        mCategoryValuesLoaderCallbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log,
                mCategoryValuesListAdapter, SrResource.CAT_VAL_USER.getUri()
        );
        mCategoryValuesLoaderCallbacks.setSelectionArgs(SrQueryCategoryValues.argsForUser(userId));
        // initLoader reuses an existing loader with this id instead of restarting it, so repeated
        // refreshView calls do not start a second query.
        getLoaderManager().initLoader(LOADER_CATEGORY_VALUES_ID, null, mCategoryValuesLoaderCallbacks);
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }

    public PhotoGallery getPhotoPager() {
        return mHeaderView.getPhotoPager();
    }

}
