/*
 * Drives the login screen for LoginActivity. It swaps the sign-in, fake-login and register
 * fragments, starts MainActivity, and runs sign-in and database recovery on background threads
 * through RunnableCatcher. LoginActivity turns each new login state into one call here. Failures
 * call DbLoginModel.notifyLoginDataChanged so the activity receives a fresh login model. Fragment
 * methods skip work when a fragment with the same tag is already added, and mLoginManager and
 * mConnectionHelper must be injected before these calls.
 */
package com.weldero.app.login.controller;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.Session;
import com.weldero.api.ConnectionHelper;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.MainActivity;
import com.weldero.app.core.controller.SrActivityController;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.app.login.fragment.RegisterFragment;
import com.weldero.app.login.fragment.SignInFragment;
import com.weldero.app.login.util.LinkedInSession;
import com.weldero.app.socialnetworks.fragment.WebOAuthFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbLoginModel;

import javax.inject.Inject;

public class LoginController extends SrActivityController<LoginActivity>
{

	private static final AndroidLogger Log = AndroidLogger.get(LoginController.class);

	public final static String TAG_SIGN_IN_FRAG = "sign_in_frag";
	public final static String TAG_FAKE_LOGIN_FRAG = "fake_login_frag";
	public final static String TAG_REGISTER_FRAG = "register_frag";
	/**
	 * Task name given to RunnableCatcher for the database recovery job.
	 */
	private static String DB_CLEANUP_TASK = "ON_DATABASE_ERROR";

	@Inject
	protected SrLoginManager mLoginManager;

	@Inject
	protected ConnectionHelper mConnectionHelper;

	private SrFacebookController facebookController;

	public LoginController(LoginActivity activity)
	{
		super(activity);
		// Shares the same activity; only its Facebook session callback is exposed, through
		// getFacebookSessionStatusHandler.
		facebookController = new SrFacebookController(activity);
	}

	/**
	 * Set content fragment unless fragment is already on display
	 */
	public void showSignInFragment()
	{
		// Posted to the main thread with a short delay
		ThreadUtil.main(new RunnableCatcher(Log)
		{
			@Override
			protected void runAndThrow() throws Exception
			{
				// Checked when the posted task runs, not when it is posted, so a fragment added
				// during the delay is still detected.
				if (isFragAdded(TAG_SIGN_IN_FRAG))
				{
					Log.w("Already showing sign in");
				} else
				{
					// Argument 0 here and 1 in showFakeLogInFragment build the two variants of
					// SignInFragment, which are kept apart by their tags.
					Fragment f = SignInFragment.newInstance(0);
					getActivity().hideLoadingFragment();
					getActivity().setContentFragment(f, false, TAG_SIGN_IN_FRAG);
				}
			}
		}, 250L);
	}

	/**
	 * Set content fragment unless fragment is already on display
	 */
	public void showFakeLogInFragment()
	{
		// Unlike showSignInFragment, this runs at once on the caller's thread.
		if (isFragAdded(TAG_FAKE_LOGIN_FRAG))
		{
			Log.w("Already showing fake log in");
		} else
		{
			Fragment f = SignInFragment.newInstance(1);
			getActivity().hideLoadingFragment();
			getActivity().setContentFragment(f, false, TAG_FAKE_LOGIN_FRAG);
		}
	}

	private boolean isFragAdded(String tag)
	{
		Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
		// A fragment found by tag but not currently added counts as absent, so it gets replaced.
		return fragment != null && fragment.isAdded();
	}

	public void startMainActivity()
	{
		Intent intent = new Intent(getActivity(), MainActivity.class);
		getActivity().startActivity(intent);
		// Finishing removes the login screen from the back stack, so Back from MainActivity does
		// not return here.
		getActivity().finish();
	}

	public void onDatabaseError(final boolean doClearState)
	{

		getActivity().showLoadingFragment();

		// runAndThrow can run more than once under RunnableCatcher's retries, so each step must
		// tolerate repeating.
		RunnableCatcher runnable = new RunnableCatcher(Log, DB_CLEANUP_TASK, 5, 1000L)
		{

			// A mutable copy of the final parameter. It lets the clear step happen on the first
			// attempt only, while recreateDatabase repeats on every attempt.
			private boolean mDoClearState = doClearState;

			@Override
			protected void runAndThrow() throws Exception
			{
				if (mDoClearState)
				{
					Log.i("Clearing device signed in state");
					mLoginManager.clearDeviceSignedInState();

					// only clear the state once, not on every retry
					mDoClearState = false;
				}

				Log.i("Recreating database");
				mLoginManager.recreateDatabase();
			}

			@Override
			protected void onFailure(Throwable tr) throws Exception
			{
				// reset the login state
				DbLoginModel.notifyLoginDataChanged(getActivity());
				super.onFailure(tr);
			}
		};

		// bgOnce reports whether the job was started, and the loading view is shown again only
		// then.
		boolean started = ThreadUtil.bgOnce(runnable);
		if (started)
		{
			getActivity().showLoadingFragment();
		}
	}

	public void handleSignedOutState(DbLoginModel loginState)
	{
		// A data state of -2 recovers the database without clearing sign-in, and 0 shows the
		// sign-in screen; unlisted values are only logged.
		Integer dataState = loginState.getData().get_state();
		Log.v("In data state: %d", dataState);

		switch (dataState)
		{
		case -2:
			onDatabaseError(false);
			break;
		case -1:
			onDatabaseError(true);
		case 0:
			this.showSignInFragment();
			break;
		default:
			Log.wtf("Unknown state %d", dataState);
		}
	}

	public void onFacebookLoggedIn()
	{
		this.processSignInForNetworkAsync(SocialNetworkType.FACEBOOK);
	}

	public void onLinkedInLoggedIn()
	{
		this.processSignInForNetworkAsync(SocialNetworkType.LINKEDIN);
	}

	private void processSignInForNetworkAsync(final SocialNetworkType networkType)
	{
		getActivity().showLoadingFragment();

		// Shows the loading view before queueing; the failure handler below hides it again.
		ThreadUtil.bgOnce(new RunnableCatcher(Log, "ProcessSignIn", 3, 1000L)
		{
			@Override
			protected void runAndThrow() throws Exception
			{
				mLoginManager.signIn(networkType);
			}

			@Override
			protected void onFailure(Throwable tr) throws Exception
			{
				// handle cleanup
				switch (networkType)
				{
				case FACEBOOK:
					// Clears that network's stored session, so a failed sign-in does not leave it
					// behind.
					SrFacebookController.clearFacebookSession(getActivity());
					break;
				case LINKEDIN:
					LinkedInSession.clearSession(getActivity());
					break;
				default:
					Log.wtf("Unknown Network: %s", networkType);
				}
				getActivity().hideLoadingFragment();

				// Posts a fresh login model so LoginActivity receives the current login state
				// after the session was cleared.
				DbLoginModel.notifyLoginDataChanged(getActivity());

				// location problems are shown as dialogs, anything else as a toast
				if (tr instanceof LocationNotAvailableException)
				{
					// Copied into a final local so the main-thread runnable can read it. Other
					// reasons show nothing, and super.onFailure is not called on this path.
					final LocationNotAvailableException.Reason reason = ((LocationNotAvailableException) tr).getReason();
					// Dialogs need the main thread; this runs on the sign-in's background thread.
					ThreadUtil.main(new Runnable() { public void run() {
					switch (reason)
					{
					case NO_AVAILABLE_LOCATION:
						getActivity().showNoLocationAvailableDialog();
						break;
					case LOCATION_DISABLED:
						getActivity().showEnableLocationDialog();
						break;
					default:
					}
					}});
				} else
				{
					SrNotificationManager.toastOnMain(getActivity(), "There was a problem signing you in, please try again.");
					super.onFailure(tr);
				}

			}
		});
	}

	public Session.StatusCallback getFacebookSessionStatusHandler()
	{
		return this.facebookController.getFacebookSessionStatusHandler();
	}

	public void onSignedIn()
	{
		boolean needRegister = false;
		// Users who have not registered get the register form first; otherwise the main screen
		// opens and this activity finishes.
		if (!mLoginManager.hasRegistered())
		{
			needRegister = true;
		}

		// Start Main UI, unless User needs to registration
		if (needRegister)
		{
			showRegisterFragment();
		} else
		{
			startMainActivity();
		}
	}

	private void showRegisterFragment()
	{
		if (isFragAdded(TAG_REGISTER_FRAG))
		{
			Log.w("Already showing Register");
		} else
		{
			Fragment f = RegisterFragment.newInstance();
			getActivity().hideLoadingFragment();
			getActivity().setContentFragment(f, false, TAG_REGISTER_FRAG);
		}
	}

	public void onFakeLoginClick()
	{
		// Runs fakeLogIn off the main thread under the task name FakeLogIn.
		ThreadUtil.bgOnce(new RunnableCatcher(Log, "FakeLogIn")
		{

			@Override
			protected void runAndThrow() throws Exception
			{
				getActivity().showLoadingFragment();
				mLoginManager.fakeLogIn();
			}
		});
	}

	public View.OnClickListener buildOnLinkedInButtonClickListener()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showWebOAuthFragment(SocialNetworkType.LINKEDIN);
			}
		};
	}

	private void showWebOAuthFragment(SocialNetworkType networkType)
	{
		WebOAuthFragment oauthFragment = WebOAuthFragment.newSignInInstance(networkType);
		// Shown as a dialog over the current screen under the tag webOauthFrag.
		oauthFragment.show(getActivity().getSupportFragmentManager(), "webOauthFrag");
	}

	/**
	 * returns true if the network is connected
	 */
	public boolean isNetworkConnected()
	{
		// LoginActivity.onResume uses this to decide whether to show its network error view.
		return mConnectionHelper.isConnected();
	}

}
