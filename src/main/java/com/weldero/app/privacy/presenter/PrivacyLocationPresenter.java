/*
 * Applies a location-privacy choice from the PrivacyLocationCard's radio buttons. The chosen
 * button id picks which flag of SrPrivacySetting to set, and the whole setting is then sent
 * through the user manager on a background thread. When a minor picks an exact-location option, a
 * toast is shown and the card is reset to the setting it was given.
 */
package com.weldero.app.privacy.presenter;

import android.content.Context;

import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.app.R;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.privacy.view.PrivacyLocationCard;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;

import javax.inject.Inject;

public class PrivacyLocationPresenter extends ViewPresenter<PrivacyLocationCard> {
	private static final AndroidLogger Log = AndroidLogger.get(PrivacyLocationPresenter.class);

	@Inject
	protected SrUserManager mUserManager;

	@Inject
	protected PrivacyLocationPresenter(final Context context) {
		super(context);
	}

	public void updateLocationSettingsAsync(final SrPrivacySetting privacySetting, final int id, final boolean isChecked) {
		// The work leaves the main thread. Unlike PrivacyCardPresenter, no onFailure is overridden
		// here, so this class shows nothing on failure.
		ThreadUtil.bg(new RunnableCatcher(Log) {
			@Override
			protected void runAndThrow() throws Exception {
				updateLocationSettings(privacySetting, id, isChecked);
			}
		});
	}

	private void updateLocationSettings(final SrPrivacySetting privacySetting, final int id, final boolean isChecked) throws SrMessageProcessingException {
		Log.v("ID [%d], Is Checked [%s]", id, isChecked);

		// Calls with isChecked false change and send nothing, so only the newly selected button is
		// applied.
		if (isChecked) {
			// Users under 18 cannot share their exact location (the rule of
			// SrUserManager.updateShareLocation): nothing is sent and the card shows the setting as
			// it stands again.
			if (SrUserManager.isCurrentUserAMinor() && isExactLocation(id)) {
				SrNotificationManager.toastOnMain(getContext(), "You must be at least 18 years old to share exact location.");
				// Restoring the card touches views, so it is posted to the main thread; the null
				// check covers a card that went away in the meantime.
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						if (getView() != null) {
							getView().setModel(privacySetting);
						}
					}
				});
				return;
			}
			// Example: when any user checks friends_general_proximity, friendsShowLocation is set
			// to false and the setting is sent. The public_friends ids set that same friends flag.
			// An id matching no case sends the setting unchanged.
			switch (id) {
				case R.id.privacy_location_anonymous_radio_exact_location:
					privacySetting.setAnonymousShowLocation(true);
					break;
				case R.id.privacy_location_anonymous_radio_general_proximity:
					privacySetting.setAnonymousShowLocation(false);
					break;
				case R.id.privacy_location_friends_exact_location:
					privacySetting.setFriendsShowLocation(true);
					break;
				case R.id.privacy_location_friends_general_proximity:
					privacySetting.setFriendsShowLocation(false);
					break;
				case R.id.privacy_location_public_friends_radio_exact_location:
					privacySetting.setFriendsShowLocation(true);
					break;
				case R.id.privacy_location_public_friends_radio_general_proximity:
					privacySetting.setFriendsShowLocation(false);
					break;
				case R.id.privacy_location_public_everyone_radio_exact_location:
					privacySetting.setPublicShowLocation(true);
					break;
				case R.id.privacy_location_public_everyone_radio_general_proximity:
					privacySetting.setPublicShowLocation(false);
					break;
			}
			mUserManager.updatePrivacySettings(privacySetting);
		}
	}

	/**
	 * True for the four exact-location button ids, which are the ones the minor check blocks.
	 */
	private static boolean isExactLocation(final int id) {
		return id == R.id.privacy_location_anonymous_radio_exact_location
				|| id == R.id.privacy_location_friends_exact_location
				|| id == R.id.privacy_location_public_friends_radio_exact_location
				|| id == R.id.privacy_location_public_everyone_radio_exact_location;
	}
}
