package com.weldero.app.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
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
 * The onboarding wizard, paged through with Continue to its end. (Nothing in the app shows it, so
 * the test shows it over the main screen as the stats screen's uncalled method would.)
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
    public void continuingThroughEveryPageCompletesTheWizard() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        WizardFragment wizard = WizardFragment.newInstance();
        wizard.show(main.getSupportFragmentManager(), "wizard");
        AppHost.settle(main);
        Dialog dialog = wizard.getDialog();
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.wizard_view_pager);
        AppHost.waitFor("the wizard's pages", () -> pager.getAdapter() != null);
        assertFalse(new SrSession(main).hasCompletedWizard());

        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            if (page == 2) {
                // The radar page wants three connections pinned.
                for (String interest : new String[] {"English", "Technology", "Jazz"}) {
                    connection(dialog.getWindow().getDecorView(), interest).performClick();
                }
                AppHost.settle(main);
            }
            dialog.findViewById(R.id.wizard_continue_btn).performClick();
            AppHost.settle(main);
        }
        AppHost.waitFor("the wizard to close", () -> !wizard.isAdded());
        assertTrue(new SrSession(main).hasCompletedWizard());
        int pins = 0;
        for (Recorded request : backend.requests()) {
            pins += request.method.equals("PUT") && request.path.startsWith("v2/connections/")
                    && request.body.contains("\"is_pinned\":1") ? 1 : 0;
        }
        assertEquals(3, pins);
    }

    /** The wizard's connection bubble with that label. */
    private static WizardConnectionView connection(View view, String label) {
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
