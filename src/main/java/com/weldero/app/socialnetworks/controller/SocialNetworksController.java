/*
 * Shows the current user's linked social networks and connects or disconnects them when a row is
 * tapped. registerUserAdapter() loads the user's detail model from the DAO and supplies it to
 * setModel(), which passes the network list to the view given through setHasNetworksTable(). A
 * tapped row either disconnects its network or starts a connect flow. Facebook connects through
 * the SDK session, Google+ through a lazily built SrGooglePlusController, and every other type
 * through a web OAuth dialog. Network calls run on a background thread, and loading indicators are
 * posted to the main handler. The Facebook flow registers this controller on the
 * "ActivityResponses" bus so that activity results reach the session.
 */
package com.weldero.app.socialnetworks.controller;

import android.support.v4.app.FragmentActivity;

import com.facebook.Session;
import com.facebook.SessionState;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.BusStation;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.core.controller.SrActivityController;
import com.weldero.app.core.view.HasNetworksTable;
import com.weldero.app.core.view.WizardSocialNetworksView;
import com.weldero.app.socialnetworks.fragment.WebOAuthFragment;
import com.weldero.app.socialnetworks.view.NetworkRowView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrSocialNetworkManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrResource;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SocialNetworksController extends SrActivityController<SrFragmentActivity>
        implements HasModel<DbUserDetailModel>, NetworkRowView.NetworkRowListener {
    /**
     * Set only through setHasNetworksTable(). setModel() dereferences it when the list is
     * non-empty, so it must be set before any model arrives.
     */
    protected HasNetworksTable mNetworkView;
    private static final AndroidLogger Log = AndroidLogger.get(SocialNetworksController.class);
    /**
     * Built on first use by getGooglePlusController() and then reused for the life of this
     * controller.
     */
    private SrGooglePlusController mGooglePlusController;

    @Inject
    SrUserManager mUserManager;
    /**
     * The connect path uses this manager, while the disconnect path uses socialNetworkManager
     * below. Both are injected from the same binding key.
     */
    @Inject
    protected SrSocialNetworkManager mNetworkManager;
    @Inject
    protected SrLoginManager loginManager;
    @Inject
    protected DaoMaster daoMaster;
    @Inject
    protected SrSocialNetworkManager socialNetworkManager;

    public SocialNetworksController(SrFragmentActivity activity) {
        super(activity);
    }

    public SocialNetworksController(FragmentActivity activity) {
        // The cast throws ClassCastException if the activity is not an SrFragmentActivity.
        super((SrFragmentActivity) activity);
    }

    public void setHasNetworksTable(HasNetworksTable netsTable) {
        mNetworkView = netsTable;
    }

    /**
     * The adapter is created but not kept. It receives this controller as its HasModel target, and
     * refreshModel() reloads the current user from a fresh DAO session for the USER_ME resource.
     */
    public void registerUserAdapter() {
        new SimpleObjectAdapter<DbUserDetailModel>(getActivity(), daoMaster, this,
                SrResource.USER_ME.getUri()) {

            @Override
            protected DbUserDetailModel refreshModel() {
                return DbUserDetailModel.loadMe(daoMaster.newSession());
            }
        };
    }

    @Override
    public void setModel(DbUserDetailModel model) {
        // A null model is ignored. A null or empty network list only logs a warning, so the view
        // keeps whatever it showed before.
        if (model != null) {
            if (model.getSocialNetworkList() == null || model.getSocialNetworkList().isEmpty()) {
                Log.w("User has no Social Networks");
            } else {
                mNetworkView.showNetworksTable(model.getSocialNetworkList());
            }
        }
    }

    @Override
    public void onNetworkRowClick(SocialNetworkType networkType, boolean isConnected, NetworkRowView rowView) {
        // isConnected is the row's current state. A connected row is disconnected, and any other
        // row is connected. The analytics event is recorded when the attempt starts, before its
        // outcome is known.
        if (isConnected) {
            disconnectSocialNetworkAsync(networkType, rowView);
        } else {
            MixpanelUtil.onSocialNetworkConnected(networkType);
            connectSocialNetwork(networkType);
        }
    }

    public void connectSocialNetwork(SocialNetworkType type) {
        switch (type) {
            case FACEBOOK:
                // Registers before the session opens so that the login activity's result, relayed
                // through onActivityResult(), reaches the Facebook session.
                // processFacebookConnect() unregisters once the session is open.
                BusStation.tryRegister(SocialNetworksController.this, "ActivityResponses");
                Session.openActiveSession(getActivity(), true, new Session.StatusCallback() {
                    @Override
                    public void call(final Session session, SessionState state, Exception exception) {
                        switch (state) {
                            // Only the OPENED state starts the server connect. Every other state,
                            // such as a failed or closed session, just returns.
                            case OPENED:
                                processFacebookConnect(session);
                            default:
                                return;
                        }
                    }
                });
                break;

            case GOOGLE:
                Log.i("Connecting to Google+");
                getGooglePlusController().connect();
                break;

            default:
                // Any network other than Facebook and Google opens a web OAuth dialog under the
                // tag "webOauthFrag".
                WebOAuthFragment fragment = WebOAuthFragment.newConnectInstance(type);
                fragment.show(getActivity().getSupportFragmentManager(), "webOauthFrag");
        }
    }

    protected void processFacebookConnect(final Session session) {
        // The loading fragment is shown on the calling thread, and the token upload then runs in
        // the background. On failure the session is closed and its token cleared, so the next tap
        // starts a new Facebook login instead of reusing the rejected token.
        getActivity().showLoadingFragment();
        BusStation.tryUnregister(SocialNetworksController.this, "ActivityResponses");
        ThreadUtil.bg(new RunnableCatcher(Log, "FacebookNetworkConnect") {
            @Override
            protected void runAndThrow()
                    throws Exception {
                String accessToken = session.getAccessToken();
                mNetworkManager.connectNetwork(SocialNetworkType.FACEBOOK, accessToken);
                getActivity().hideLoadingFragment();
            }

            @Override
            protected void onFailure(Throwable e)
                    throws Exception {
                getActivity().hideLoadingFragment();
                session.closeAndClearTokenInformation();
                SrNotificationManager.toastOnMain(getActivity(), "Couldn't connect Facebook. Try again.");
            }
        });
    }

    public SrGooglePlusController getGooglePlusController() {
        // Lazy creation means the Google+ client and its callbacks are built only when a Google
        // connect is first requested.
        if (mGooglePlusController == null) {
            mGooglePlusController = new SrGooglePlusController(getActivity());
        }
        return mGooglePlusController;
    }

    public void disconnectSocialNetworkAsync(final SocialNetworkType networkType,
                                             final NetworkRowView networkRowView) {
        // The row is made unclickable while the request is in flight, so repeated taps cannot
        // start a second disconnect. On failure the main thread shows the row as connected again
        // and makes it clickable.
        showLoading();
        networkRowView.setClickable(false);
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow()
                    throws Exception {
                socialNetworkManager.disconnectNetwork(networkType);
                networkRowView.setClickable(true);
                hideLoading();
            }

            @Override
            protected void onFailure(Throwable e)
                    throws Exception {
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        networkRowView.setConnected(true);
                        networkRowView.setClickable(true);
                        SrNotificationManager.toastOnMain(getActivity(),
                                "Couldn't disconnect from network. Try again.");
                    }
                });
            }
        });
    }


    /**
     * Posts to the main handler so it can be called from any thread. The wizard view shows its own
     * progress indicator, and any other view uses the activity's loading fragment.
     */
    private void showLoading() {
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (isWizardInstance()) {
                    ((WizardSocialNetworksView) getNetworkView()).showProgress();
                } else {
                    getActivity().showLoadingFragment();
                }
            }
        });
    }

    private void hideLoading() {
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (isWizardInstance()) {
                    ((WizardSocialNetworksView) getNetworkView()).hideProgress();
                } else {
                    getActivity().hideLoadingFragment();
                }
            }
        });
    }

    /**
     * True only when the view is a WizardSocialNetworksView; a null view gives false.
     */
    public boolean isWizardInstance() {
        return getNetworkView() instanceof WizardSocialNetworksView;
    }

    public void setLoginManager(SrLoginManager manager) {
        loginManager = manager;
    }

    public void setUserManager(SrUserManager userManager) {
        mUserManager = userManager;
    }

    public HasNetworksTable getNetworkView() {
        return mNetworkView;
    }

    /**
     * Called through the bus only while this controller is registered on "ActivityResponses", that
     * is, between starting and opening a Facebook session. It forwards the result to the active
     * Facebook session so the SDK can finish the login.
     */
    @Subscribe
    public void onActivityResult(SrFragmentActivity.Result result) {
        Session.getActiveSession().onActivityResult(getActivity(),
                result.requestCode, result.resultCode, result.data);
    }

}
