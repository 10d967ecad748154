/*
 * Backs the registration form. It reads the email and phone from RegisterFragment, validates the
 * email, queues the registration on a background thread and moves on to MainActivity. It also
 * pre-fills the email from the device's Google accounts and makes the keyboard's Send action on
 * the phone field submit the form.
 */
package com.weldero.app.login.controller;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.weldero.app.MainActivity;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.login.fragment.RegisterFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrSession;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrUserManager;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class RegisterController extends SrFragmentController<RegisterFragment> {

    private static final AndroidLogger Log = AndroidLogger.get(RegisterController.class);

    @Inject
    protected SrLoginManager mLoginManager;

    @Inject
    protected SrUserManager mUserManager;

    @Inject
    protected SrSession mSrSession;

    public RegisterController(RegisterFragment fragment) {
        super(fragment);
    }

    /**
     * On a valid email, the has-registered flag is saved and the main screen opens right after the
     * registration job is queued, without waiting for registerUser.
     */
    public void handleRegistration() {
        String email = getFragment().getEmailText();
        if (!isValidEmail(email)) {
            getFragment().onInvalidEmail();
        } else {
            String phoneNumber = getFragment().getPhoneText();
            processRegistrationAsync(mUserManager, email, phoneNumber);
            MixpanelUtil.onEmailVerificationComplete();
            mSrSession.saveHasRegistered(true);
            startMainActivity();
        }
    }

    private boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public void processRegistrationAsync(final SrUserManager userManager, final String email, final String phoneNumber) {
        ThreadUtil.bg(new RunnableCatcher(Log) {

            @Override
            protected void runAndThrow() throws Exception {
                // updateEmail runs only if registerUser returns without throwing.
                userManager.registerUser(email, phoneNumber);
                MixpanelUtil.updateEmail(email);
            }

        });
    }

    public void startMainActivity() {
        // Does nothing when getFragment() returns null; the current activity is not finished.
        if (getFragment() != null) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            getFragment().startActivity(intent);
        }
    }

    /**
     * These setters allow replacing the injected managers.
     */
    public void setLoginManager(SrLoginManager mLoginManager) {
        this.mLoginManager = mLoginManager;
    }

    public void setUserManager(SrUserManager userManager) {
        mUserManager = userManager;
    }

    public void registerSendEventListener() {

        getFragment().getPhoneField().setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Send action submits; returning false for other actions keeps their
                // default keyboard behaviour.
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    RegisterController.this.handleRegistration();
                    handled = true;
                }

                return handled;
            }
        });

    }

    public void tryPopulateEmailField() {
        String possibleEmail = getEmailFromAccounts();
        // When no matching account exists, the field is left untouched.
        if (!TextUtils.isEmpty(possibleEmail)) {
            getFragment().getEmailField().setText(possibleEmail);
        }
    }

    public String getEmailFromAccounts() {
        final Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
        // Returns the first account of type com.google whose name is a valid email address, or
        // null if none match.
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                return account.name;
            }
        }

        return null;
    }

}
