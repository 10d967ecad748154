/*
 * Signs a user in for the first time and follows onboarding to its end: first the wizard dialog
 * fragment tagged wizard_frag, then the tutorial scenes over the main screen. The wizard's
 * ViewPager is walked with its Continue button, pinning three interests on the third page. The
 * recorded PUT requests must then show exactly three pins. Completion is read from SrSession: the
 * wizard flag is checked before and after the pages, and the tutorial loop runs until its own flag
 * is set. A new backend is started before each test and closed after it.
 */
package com.weldero.app.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.login.view.TutorialView;
import com.weldero.app.login.view.WizardConnectionView;
import com.weldero.app.util.SrSession;
import com.weldero.app.wizard.fragment.WizardFragment;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Onboarding: a user new to the app meets the wizard over the main screen, paged through with
 * Continue to its end, and then the stats tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class WizardTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    @Test
    public void aNewUserGoesThroughTheWizardAndThenTheTutorial() throws Exception {
        MainActivity main = SignIn.toMainScreenFirstTime(backend);
        SrSession session = new SrSession(main);
        // The wizard appears asynchronously, so it is polled for by its fragment tag before its
        // dialog is read.
        AppHost.waitFor("the wizard", () -> main.getSupportFragmentManager().findFragmentByTag("wizard_frag") != null);
        WizardFragment wizard = (WizardFragment) main.getSupportFragmentManager().findFragmentByTag("wizard_frag");
        Dialog dialog = wizard.getDialog();
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.wizard_view_pager);
        // The loop below needs the adapter's page count, so it waits until the pager has an
        // adapter.
        AppHost.waitFor("the wizard's pages", () -> pager.getAdapter() != null);
        assertFalse(session.hasCompletedWizard());

        // The loop makes one Continue click per page, so the click on the last page has to close
        // the wizard.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // Index 2 is the third page, whose interest bubbles are tapped before its Continue.
            if (page == 2) {
                // The radar page wants three connections pinned.
                for (String interest : new String[] {"English", "Technology", "Jazz"}) {
                    // The search starts at the dialog's own decor view, because the bubbles are in
                    // the dialog's window and not the activity's.
                    connection(dialog.getWindow().getDecorView(), interest).performClick();
                }
                AppHost.settle(main);
            }
            dialog.findViewById(R.id.wizard_continue_btn).performClick();
            AppHost.settle(main);
        }
        AppHost.waitFor("the wizard to close", () -> !wizard.isAdded());
        assertTrue(session.hasCompletedWizard());
        int pins = 0;
        // Every PUT under v2/connections/ whose body holds is_pinned 1 counts once, so any
        // repeated pin request would push the total past three.
        for (Recorded request : backend.requests()) {
            pins += request.method.equals("PUT") && request.path.startsWith("v2/connections/")
                    && request.body.contains("\"is_pinned\":1") ? 1 : 0;
        }
        assertEquals(3, pins);

        // The tutorial follows: its first scene spotlights the privacy indicator, and each tap
        // moves on until it ends, saved as completed, the screen given back to the user.
        View decor = main.getWindow().getDecorView();
        AppHost.waitFor("the tutorial's first scene", () -> AppHost.find(decor, TutorialView.class) != null);
        int scenes = 0;
        // Each pass taps the current scene. It then waits until the tutorial is marked complete or
        // a different TutorialView instance, compared by reference, is showing.
        while (!session.hasCompletedTutorial()) {
            TutorialView scene = AppHost.find(decor, TutorialView.class);
            scenes++;
            // A bare ACTION_UP serves as the tap, with its times and position left at zero.
            scene.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            AppHost.waitFor("the next scene or the end", () -> session.hasCompletedTutorial()
                    || AppHost.find(decor, TutorialView.class) != null && AppHost.find(decor, TutorialView.class) != scene);
        }
        // Privacy, friends, connections, the range slider.
        assertEquals(4, scenes);
        // Once the tutorial is over, the blocking frame is gone from the view tree and the session
        // no longer reports the tutorial as running.
        assertNull(main.findViewById(R.id.tutorial_blocking_frame));
        assertFalse(session.isTutorialRunning());
    }

    /** The wizard's connection bubble with that label. */
    private static WizardConnectionView connection(View view, String label) {
        // A bubble matches only on its exact label. The depth-first search checks no visibility,
        // returns the first match and returns null when none is found.
        if (view instanceof WizardConnectionView && ((WizardConnectionView) view).getText().toString().equals(label)) {
            return (WizardConnectionView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WizardConnectionView found = connection(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
