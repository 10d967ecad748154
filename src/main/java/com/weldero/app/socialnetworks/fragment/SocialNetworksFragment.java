/*
 * Shows the user's social network accounts in a NetworkTableView. In onCreateView the layout is
 * inflated and its views injected, then a SocialNetworksController is created and wired both ways.
 * The controller receives row events from the table and pushes account lists back through
 * showNetworksTable. Once the view exists, the controller is asked to register its user adapter.
 */
package com.weldero.app.socialnetworks.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.core.view.HasNetworksTable;
import com.weldero.app.socialnetworks.controller.SocialNetworksController;
import com.weldero.app.socialnetworks.view.NetworkTableView;
import com.weldero.app.util.AndroidLogger;

import java.util.List;

public class SocialNetworksFragment extends SrFragment implements HasNetworksTable {

    private static final AndroidLogger Log = AndroidLogger.get(SocialNetworksFragment.class);

    @InjectView(R.id.social_networks_table) protected NetworkTableView mNetworkTableView;

    private SocialNetworksController mController;

    public static SocialNetworksFragment newInstance(){
        return new SocialNetworksFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.socialnet_frag_connect, container, false);
        // Views must be injected before setController, because setController dereferences
        // mNetworkTableView.
        ButterKnife.inject(this, v);

        // A new controller is built on every view creation, tied to the hosting activity.
        final SocialNetworksController controller = new SocialNetworksController(getFragmentActivity());
        setController(controller);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mController.registerUserAdapter();

    }

    /**
     * Wires the controller both ways, as the target for table updates and as the table's row
     * listener, so the view must already be injected.
     */
    public void setController(SocialNetworksController controller) {
        mController = controller;
        controller.setHasNetworksTable(this);
        mNetworkTableView.setNetworkRowListener(controller);
    }

    @Override
    public void showNetworksTable(List<SocialNetworkAccount> accounts) {
        // The field is null before injection or after the injector's reset, and an update arriving
        // then is dropped.
        if (mNetworkTableView != null){
            mNetworkTableView.initNetworks(accounts);
        }

    }

    public NetworkTableView getNetworkTableView() {
        return mNetworkTableView;
    }

}
