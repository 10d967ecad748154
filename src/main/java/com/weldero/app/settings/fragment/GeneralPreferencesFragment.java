/*
 * General settings screen whose four preferences (resync profiles, resync friend lists, sign out,
 * delete account) all go through one click listener. Delete and sign out first ask for
 * confirmation. Each confirmed action and each resync shows a blocking progress dialog, runs its
 * manager call on a background thread through ThreadUtil.bg, then hides the dialog. Resyncs end in
 * a success or failure toast, while delete and sign out open the login screen. The progress dialog
 * fragment is created once and reused, and hiding posts the dismiss to the main thread.
 */
package com.weldero.app.settings.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;

import com.weldero.app.R;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrSettingsManager;

import javax.inject.Inject;

public class GeneralPreferencesFragment extends SrPreferenceFragment implements Preference.OnPreferenceClickListener
{
	private static final AndroidLogger Log = AndroidLogger.get(GeneralPreferencesFragment.class);

	@Inject
	protected SrSettingsManager mSettingsManager;

	protected Preference mSignOutPreference;
	protected Preference mDeleteAccountPreference;
	protected Preference mResyncProfilesPreference;
	protected Preference mResyncFriendsPreference;
	/**
	 * One dialog fragment shared by all four actions; it stays null until the first showProgress.
	 */
	protected DialogFragment mDialogFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Looked up by the text of the key resource; if the XML key differs, findPreference
		// returns null and the next line throws.
		mResyncProfilesPreference = findPreferenceById(R.string.key_resync_profiles);
		mResyncProfilesPreference.setOnPreferenceClickListener(this);

		mResyncFriendsPreference = findPreferenceById(R.string.key_resync_friend_lists);
		mResyncFriendsPreference.setOnPreferenceClickListener(this);

		mSignOutPreference = findPreferenceById(R.string.key_signout);
		mSignOutPreference.setOnPreferenceClickListener(this);

		mDeleteAccountPreference = findPreferenceById(R.string.key_settings_delete);
		mDeleteAccountPreference.setOnPreferenceClickListener(this);
	}

	@Override
	public Integer getPreferencesScreenRes() {
		return R.xml.preferences_general;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		boolean handled = true;
		// Dispatch uses the title resource, not the key, so the title set in XML decides the
		// action; an unmatched title returns false and leaves the click unhandled.
		switch(preference.getTitleRes())
		{
			case R.string.settings_general_delete:
				onDeleteClick();
				break;
			case R.string.settings_general_signout:
				onSignOutClick();
				break;
			case R.string.settings_general_resync_profile:
				resyncProfile();
				break;
			case R.string.settings_general_resync_friend_lists:
				resyncFriends();
				break;
			default:
				handled = false;
				break;
		}

		return handled;
	}

	private void onDeleteClick()
	{
		// Cancel is the neutral button and only dismisses; only the positive Delete button starts
		// the request.
		new AlertDialog.Builder(getActivity())
			.setTitle("Delete Account?")
			.setMessage("Your account data will be permanently removed within the next 24 hours. Are you sure?")
			.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			})
			.setPositiveButton("Delete", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					processDeleteAsync();
				}
			})
			.create()
			.show();
	}

	private void processDeleteAsync()
	{
		showProgress();
		// The work runs off the main thread inside a RunnableCatcher given the logger; this
		// override defines only the success path.
		ThreadUtil.bg(new RunnableCatcher(Log)
		{
			@Override
			protected void runAndThrow() throws Exception
			{
				mLoginManager.deleteAccount();
				hideProgress();
				// After a successful delete, the login screen is started from the fragment's
				// activity.
				getActivity().startActivity(LoginActivity.createLoginIntent(getActivity()));
			}
		});
	}

	private void onSignOutClick()
	{
		new AlertDialog.Builder(getActivity())
			.setTitle("Sign Out?")
			.setMessage("If you sign out no one will be able to see your or your location.  You will also not receive alerts if others are you nearby you.")
			.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			})
			.setPositiveButton("Sign Out", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					processSignOutAsync();
				}
			})
			.create()
			.show();
	}

	private void processSignOutAsync()
	{
		showProgress();
		ThreadUtil.bg(new RunnableCatcher(Log)
		{
			@Override
			protected void runAndThrow() throws Exception
			{
				// Same sequence as delete: sign out, hide the dialog, then open the login screen.
				mLoginManager.signOut();
				hideProgress();
				getActivity().startActivity(LoginActivity.createLoginIntent(getActivity()));
			}
		});
	}
	private void resyncFriends(){

		showProgress();
		ThreadUtil.bg(new RunnableCatcher(Log)
		{
			@Override
			protected void runAndThrow() throws Exception
			{
				mSettingsManager.resyncFriends();
				hideProgress();
				// The success toast is requested from this background thread through toastOnMain,
				// after the dismiss has been posted.
				onResyncFriends();
			}

			@Override
			protected void onFailure(Throwable tr) throws Exception {
				// The base failure handling runs first, then the failure toast and the dismiss, so
				// the dialog is also closed when the resync throws.
				super.onFailure(tr);
				SrNotificationManager.toastOnMain(getActivity(), "Unable to resync friends");
				hideProgress();
			}
		});

	}

	private void resyncProfile(){
		showProgress();
		ThreadUtil.bg(new RunnableCatcher(Log)
		{
			@Override
			protected void runAndThrow() throws Exception
			{
				mSettingsManager.resyncProfile();
				hideProgress();
				onResyncProfile();
			}
			@Override
			protected void onFailure(Throwable tr) throws Exception {
				super.onFailure(tr);
				SrNotificationManager.toastOnMain(getActivity(), "Unable to resync profile");
				hideProgress();
			}
		});

	}

	private void onResyncProfile(){
		SrNotificationManager.toastOnMain(getActivity(), "Profiles Synced");
	}
	private void onResyncFriends(){
		SrNotificationManager.toastOnMain(getActivity(), "Friend Lists Synced");
	}

	private void showProgress()
	{
		// Created lazily and reused by later calls; its dialog cannot be cancelled, so only
		// hideProgress ends it.
		if(mDialogFragment == null)
		{
			mDialogFragment = new DialogFragment(){
				@Override
				public Dialog onCreateDialog(Bundle savedInstanceState)
				{
					ProgressDialog dialog = new ProgressDialog(getActivity());
					dialog.setMessage("Loading");
					dialog.setIndeterminate(true);
					dialog.setCancelable(false);
					return dialog;
				}
			};
		}

		// No tag is given; the field alone keeps track of the dialog.
		mDialogFragment.show(getFragmentManager(), null);
	}

	private void hideProgress()
	{
		// Before the first showProgress the field is null and nothing is dismissed.
		if(mDialogFragment != null){
			// Callers run in the background; the dismiss goes after the show on the main thread.
			ThreadUtil.main(new Runnable() { public void run() {
			mDialogFragment.dismiss();
			}});
		}
	}

	private Preference findPreferenceById(int resId)
	{
		// findPreference takes the key string, so the resource id is first turned into its text.
		String key = getString(resId);
		return findPreference(key);
	}
}
