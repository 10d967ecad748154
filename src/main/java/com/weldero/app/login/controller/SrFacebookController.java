/*
 * Wraps the Facebook SDK session for the login screen. Static helpers fetch or build the active
 * Session and clear its tokens. FacebookSessionStatusHandler forwards each session status change
 * to onFacebookSessionStateChange. Opened and closed sessions re-post the login model so
 * LoginActivity receives the new state.
 */
package com.weldero.app.login.controller;

import android.content.Context;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.SessionState;
import com.weldero.app.R;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.controller.SrActivityController;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbLoginModel;

public class SrFacebookController extends SrActivityController<LoginActivity>
{
	private static final AndroidLogger Log = AndroidLogger.get(SrFacebookController.class);

	private final FacebookSessionStatusHandler mFacebookSessionStatusHandler = new FacebookSessionStatusHandler();

	public static String getFacebookAppId(Context context)
	{
		return context.getString(R.string.facebook_app_id);
	}

	public static Session getFacebookSession(Context context)
	{
		// Reuses the SDK's active session. A new one is built from the app ID resource only when
		// none is active and a context is given; otherwise null is returned.
		Session session = Session.getActiveSession();
		if (session == null && context != null)
		{
			Log.d("Creating new Facebook session");
			session = new Session.Builder(context).setApplicationId(getFacebookAppId(context)).build();
		}

		return session;
	}

	public static void clearFacebookSession(Context context)
	{
		// Goes through getFacebookSession, so with a context a session is built when none is
		// active, and its tokens are then cleared.
		getFacebookSession(context).closeAndClearTokenInformation();
	}

	public SrFacebookController(LoginActivity activity)
	{
		super(activity);
	}

	public FacebookSessionStatusHandler getFacebookSessionStatusHandler()
	{
		return mFacebookSessionStatusHandler;
	}

	protected void onFacebookSessionStateChange(SessionState state, Exception exception)
	{
		Log.i("Facebook Session State: %s", state);
		if (exception != null)
		{
			Log.w(exception, "Facebook session exception");
		}

		// OPENED and CLOSED both re-post the login model, and CLOSED also hides the loading view.
		// OPENING only records the tap, and a failed login shows a long toast.
		switch (state)
		{
		case OPENED:
			DbLoginModel.notifyLoginDataChanged(getActivity());
			break;
		case CLOSED:
			Log.w("Facebook session closed");
			getActivity().hideLoadingFragment();

			DbLoginModel.notifyLoginDataChanged(getActivity());
			break;
		case OPENING:
			MixpanelUtil.onLoginTap();
			break;
		case CLOSED_LOGIN_FAILED:
			Log.e(exception, "Facebook login closed");
			SrNotificationManager.toastOnMain(getActivity(), "There was a problem authenticating with Facebook. Try signing out of your Facebook account and logging in again.", Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
	}

	class FacebookSessionStatusHandler implements Session.StatusCallback
	{

		/**
		 * Private constructor: only the enclosing controller creates its single handler.
		 */
		private FacebookSessionStatusHandler()
		{
		}

		@Override
		public void call(Session session, SessionState state, Exception exception)
		{
			onFacebookSessionStateChange(state, exception);
		}

	}

}
