/*
 * Runs privilege updates, unfriending and reporting for another user's detail model through the
 * injected request manager, each on a background thread. Every call passes a fresh DAO session
 * from the inherited daoMaster, and failures go to RunnableCatcher with this class's logger;
 * nothing reports back to the fragment.
 */
package com.weldero.app.user.controller;

import com.weldero.api.v1.model.SrUserPrivileges;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.user.fragment.OtherUserSettingsFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrRequestManager;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class OtherUserSettingsController extends SrFragmentController<OtherUserSettingsFragment> {
    private static final AndroidLogger Log = AndroidLogger.get(OtherUserSettingsController.class);

    @Inject
    protected SrLoginManager mLoginManager;
    @Inject
    protected SrRequestManager mRequestManager;


    public OtherUserSettingsController(OtherUserSettingsFragment fragment) {
        super(fragment);
    }

    /**
     * Returns at once; the update finishes later on the background thread, so callers cannot tell
     * here when or whether it succeeded.
     */
    public void updateSrUserPrivileges(final DbUserDetailModel m, final SrUserPrivileges srUserPrivileges) {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mRequestManager.updateUserPrivileges(m, daoMaster.newSession(), srUserPrivileges);
            }
        });
    }

    public void unfriendUser(final DbUserDetailModel m) {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mRequestManager.unfriendUser(m, daoMaster.newSession());
            }
        });
    }

    /**
     * reason is handed to reportUserRequest as is; no range check happens here.
     */
    public void reportUser(final DbUserDetailModel m, final int reason) {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mRequestManager.reportUserRequest(m, daoMaster.newSession(), reason);
            }

        });

    }
}
