/*
 * Hosts a social network table and a progress bar in a linear layout built from a layout resource.
 * inflateView inflates the layout, which fires onFinishInflate to bind the children, and then
 * links the view and the controller in both directions. When showNetworksTable, from
 * HasNetworksTable, gets the account list, it hides the progress bar and fills the table.
 */
package com.weldero.app.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.app.R;
import com.weldero.app.socialnetworks.controller.SocialNetworksController;
import com.weldero.app.socialnetworks.view.NetworkTableView;
import com.weldero.data.dao.DaoMaster;

import java.util.List;

import javax.inject.Inject;

public class WizardSocialNetworksView extends LinearLayout implements HasNetworksTable {

    @InjectView(R.id.tour_social_networks_table)
    protected NetworkTableView mNetworkTableView;
    @InjectView(R.id.tour_social_networks_progress)
    protected ProgressBar mProgressBar;

    @Inject
    protected DaoMaster mDaoMaster;

    private SocialNetworksController mController;

    /**
     * Order matters: setController uses mNetworkTableView, which is only bound once inflation has
     * finished, so the controller is set after inflate returns.
     */
    public static WizardSocialNetworksView inflateView(Context context, ViewGroup container, SocialNetworksController controller) {
        WizardSocialNetworksView view = (WizardSocialNetworksView) LayoutInflater.from(context).inflate(R.layout.login_tour_social_networks, container, false);
        view.setController(controller);
        controller.setHasNetworksTable(view);
        return view;
    }

    public WizardSocialNetworksView(Context context) {
        super(context);
    }

    public WizardSocialNetworksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WizardSocialNetworksView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Binds the annotated children once the layout's children exist; before this the view fields
     * are null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @Override
    public void showNetworksTable(List<SocialNetworkAccount> accountList) {
        mProgressBar.setVisibility(GONE);
        mNetworkTableView.initNetworks(accountList, 1);
    }

    /**
     * Routes table row events to the controller and asks it to register its adapter; this needs
     * the views bound, so it is called only after inflation.
     */
    public void setController(SocialNetworksController controller) {
        mController = controller;
        mNetworkTableView.setNetworkRowListener(mController);
        mController.registerUserAdapter();
    }

    public NetworkTableView getNetworkTableView() {
        return mNetworkTableView;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public void showProgress() {
        mProgressBar.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        mProgressBar.setVisibility(GONE);
    }
}
