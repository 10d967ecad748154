/*
 * Screen controller for the count list fragment that decides on entry whether to show the setup
 * wizard or the tutorial, and routes the wizard's exit mode to a survey or the tutorial. The
 * session and user manager are field-injected by the matching adapter before use. Location sharing
 * is updated on a background thread, with a toast on failure, and the privacy submenu gets its own
 * controller bound to the same fragment.
 */
package com.weldero.app.stats.controller;

import com.weldero.api.v1.type.Privacy;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.stats.fragment.MainCountListFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrSession;
import com.weldero.app.util.ThreadUtil;
import com.weldero.app.wizard.fragment.WizardFragment;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;

import javax.inject.Inject;

public class MainCountListController extends SrFragmentController<MainCountListFragment> implements WizardFragment.OnWizardCompleteListener {
    private static AndroidLogger Log = AndroidLogger.get(MainCountListController.class);

    @Inject
    SrUserManager mUserManager;

    @Inject
    SrSession mSession;

    public MainCountListController(MainCountListFragment fragment) {
        super(fragment);
    }


    /**
     * The wizard takes precedence: the tutorial is considered only once the wizard is done, and it
     * is not started again while it is already running.
     */
    public void showWizardOrTutorialIfNecessary() {
        if (!getSession().hasCompletedWizard()) {
            getFragment().showWizardFragment();
        } else {
            Log.v("Is Tutorial Running [%s]", getSession().isTutorialRunning());
            if (!getSession().hasCompletedTutorial() && !getSession().isTutorialRunning()) {
                getFragment().playTutorial();
            }
        }
    }

    @Override
    public void onWizardCompleted(int exitMode) {
        // Exit mode 1 opens the group survey named "ctia"; every other value, including 0 or
        // negative modes, falls through to the tutorial.
        switch (exitMode) {
            case 1:
                getFragment().showGroupSurvey("ctia");
                break;
            default:
                getFragment().playTutorial();
                break;
        }
    }

    public PrivacyModeController buildPrivacyModeController() {
        // Each call builds a new controller around this controller's fragment rather than reusing
        // one.
        return new PrivacyModeController(getFragment());
    }

    @Deprecated
    public void shareLocation(final Privacy privacy, final boolean shareLocation) {
        // The update runs off the main thread; RunnableCatcher routes any thrown exception to
        // onFailure.
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mUserManager.updateShareLocation(privacy, shareLocation);
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                // Calls the parent handler first so the failure is still handled there, then tells
                // the user with a toast posted on the main thread.
                super.onFailure(tr);
                SrNotificationManager.toastOnMain(getContext(), "Failed to update location setting");
            }
        });
    }

    /*****************************************************************
     * Setters & getters
     *****************************************************************/

    //region Section: Setters & getters
    public void setSession(SrSession session) {
        // Replaces the injected session, so later wizard and tutorial checks use this one.
        this.mSession = session;
    }

    public SrSession getSession() {
        return this.mSession;
    }
    //endregion
}
