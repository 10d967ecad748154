/*
 * Shows a list that a CommonController fills asynchronously for a common type and a user id, both
 * read from the fragment arguments. onCreate makes the controller and starts the load before any
 * view exists. onCreateView inflates the list and a separate loading view, and onViewCreated hands
 * the list the controller's adapter and item-click handling.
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
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.user.controller.CommonController;

public class CommonFragment extends SrFragment implements HasController<CommonController> {

    private static final String ARG_COMMON_TYPE = "commonType";
    private static final String ARG_USER_ID = "userId";
    /**
     * Values for the commonType argument passed to newInstance.
     */
    public static final int COMMON_FRIENDS = 0;
    public static final int COMMON_THINGS = 1;

    private CommonController mController;

    @InjectView(android.R.id.list) protected ListView mListView;
    private View mLoadingView;

    public static CommonFragment newInstance(int commonType, String userId) {
        Bundle args = new Bundle();
        args.putInt(ARG_COMMON_TYPE, commonType);
        args.putString(ARG_USER_ID, userId);
        CommonFragment f = new CommonFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setController(new CommonController(this));
        // The load starts here, before the view exists; the list only gets the controller's
        // adapter later in onViewCreated.
        mController.loadCommonAsync(getCommonType(), getUserId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.core_frag_list, container, false);
        ButterKnife.inject(this, v);
        v.setBackgroundColor(getResources().getColor(R.color.list_default_bg));
        // Inflated with attachToRoot false, so it is not placed in the container; the list shows
        // it as its empty view.
        mLoadingView = inflater.inflate(R.layout.core_view_loading_list_default, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // While the adapter has no items, the list shows the loading layout in its place.
        mListView.setEmptyView(mLoadingView);
        mListView.setAdapter(mController.getThingsListAdapter());
        // The controller also handles item clicks.
        mListView.setOnItemClickListener(mController);
    }

    @Override
    public void setController(CommonController controller){
        mController = controller;
    }

    public String getUserId() {
        return getArguments().getString(ARG_USER_ID);
    }

    public int getCommonType() {
        // With no commonType argument this returns 0, which is COMMON_FRIENDS.
        return getArguments().getInt(ARG_COMMON_TYPE,0);
    }

    public ListView getListView() {
        return mListView;
    }
}
