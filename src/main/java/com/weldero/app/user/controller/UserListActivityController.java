/*
 * Controller for the user list activity. Its DaoMaster, user manager and counts manager are filled
 * in by injection. loadCountsForScreenAsync processes counts for a mediator on a background
 * thread, then posts a success or failure callback to the activity on the main thread, tagged with
 * a screen id.
 */
package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrActivityController;
import com.weldero.app.user.activity.UserListActivity;
import com.weldero.app.user.mediator.ConnectionUserListMediator;
import com.weldero.app.user.mediator.UserListMediator;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrUserManager;

import javax.inject.Inject;

public class UserListActivityController extends SrActivityController<UserListActivity>
{
    /**
     * Passed to RunnableCatcher so failures in background tasks are logged under this class.
     */
    private static AndroidLogger Log = AndroidLogger.get(UserListActivityController.class);

    @Inject protected DaoMaster mDaoMaster;
    @Inject protected SrUserManager mUserManager;
    /**
     * Package-private so the injection adapter in the same package can assign it directly.
     */
    @Inject CountsElementManager mCountsManager;

    public UserListActivityController(UserListActivity activity) {
        super(activity);
    }

    public void loadCountsForScreenAsync(final UserListMediator mediator) {

        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {

                // Declared final so the posted Runnable can capture it. It is assigned exactly
                // once in the branch below.
                final String screenId;
                // A connection mediator skips processCounts and always reports the fixed id
                // "stats". Any other mediator processes counts with the counts manager and reports
                // its own screen id.
                if(mediator instanceof ConnectionUserListMediator ) {
                    screenId = "stats";
                } else {
                    mediator.processCounts(mCountsManager);
                    screenId = mediator.getScreenId();
                }
                // onCountsLoaded commits fragments and touches views, so it runs on the main thread.
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onCountsLoaded(screenId);
                    }
                });

            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                // Posted to the main thread for the same reason as the success path. The failure
                // callback uses mediator.getScreenId() even for a connection mediator, so its id
                // can differ from the "stats" sent on success.
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onLoadCountsFailed(mediator.getScreenId());
                    }
                });

            }
        });
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }
}
