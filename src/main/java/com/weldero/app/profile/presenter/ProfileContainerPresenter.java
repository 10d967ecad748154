/*
 * Shows another user's profile. registerUserObjectAdapter builds an adapter for the given user id
 * through SrUserManager and maps its start, finish and error events onto the view's loading,
 * profile and error states. unregisterUserObjectAdapter finishes that adapter and drops it.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.profile.view.ProfileContainer;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class ProfileContainerPresenter extends ViewPresenter<ProfileContainer> {

    @Inject
    protected SrUserManager mUserManager;

    /**
     * Replaced on each registerUserObjectAdapter call and null after unregisterUserObjectAdapter.
     */
    private SimpleObjectAdapter<DbUserDetailModel> mUserObjAdapter;

    @Inject
    protected ProfileContainerPresenter(Context context) {

        super(context);
    }

    public void registerUserObjectAdapter(String userId) {

        // Each observer callback checks getView() first, so events that arrive after the view is
        // gone are ignored.
        mUserObjAdapter = mUserManager.buildOtherUserAdapter((HasModel) getView(),
                userId, new SimpleObjectAdapter.ObjectAdapterObserver() {
            @Override
            public void onStartLoading() {

                if (getView() != null) {

                    getView().showLoading();
                }
            }

            @Override
            public void onFinishLoading() {

                if (getView() != null) {

                    getView().showProfile();
                }
            }

            @Override
            public void onErrorLoading() {
                if (getView() != null) {

                    getView().showError();
                }
            }
        });
    }

    public void unregisterUserObjectAdapter() {

        // A second call, or one made before registering, finds null and does nothing.
        if (mUserObjAdapter != null) {

            mUserObjAdapter.finish();
            mUserObjAdapter = null;
        }
    }
}
