/*
 * Applies privacy changes: setPrivacy sends the new mode to the user manager on a background
 * thread, while the change start and end calls switch the fragment's refresh layout off and back
 * on.
 */
package com.weldero.app.stats.controller;

import com.weldero.api.v1.type.Privacy;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrUserManager;

import javax.inject.Inject;

public class PrivacyModeController extends SrFragmentController<SrFragment> {
    private final static AndroidLogger Log = AndroidLogger.get(PrivacyModeController.class);

    @Inject
    protected SrUserManager userManager;

    public PrivacyModeController(SrFragment fragment) {
        super(fragment);
    }

    public void setPrivacy(final Privacy privacy) {
        // Runs off the main thread; errors are handled by RunnableCatcher, and no toast is shown
        // here.
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                userManager.updatePrivacy(privacy);
            }
        });
    }

    public void onChangeStarted() {
        // Passes false when a change begins and true in onChangeEnded, so the two calls are
        // expected in pairs.
        getFragment().updateRefreshLayout(false);
    }

    public void onChangeEnded() {
        getFragment().updateRefreshLayout(true);
    }
}
