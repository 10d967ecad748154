/*
 * Reacts to the profile alert card's two toggles and sends each choice to SrUserManager on a
 * background thread. onCheckedChanged routes by view id. The alert switch first updates the card,
 * then posts or deletes an alert. The never-send check posts or deletes a block alert without
 * touching the card. mUserManager is assigned by injection after construction, so the toggles need
 * it set before they fire.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;
import android.widget.CompoundButton;

import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.app.R;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.profile.card.AlertCard;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrUserManager;

import javax.inject.Inject;

public class AlertCardPresenter extends ViewPresenter<AlertCard> implements
		CompoundButton.OnCheckedChangeListener {

	private static final AndroidLogger Log = AndroidLogger.get(AlertCardPresenter.class);

	@Inject
	SrUserManager mUserManager;

	@Inject
	protected AlertCardPresenter(Context context) {
		super(context);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Ids other than the two card controls match no case and are ignored.
		switch (buttonView.getId()) {
			case R.id.profile_card_alert_switch:
				onAlertSwitchChanged(isChecked);
				break;
			case R.id.profile_card_alert_check:
				onNeverSendAlertCheckChanged(isChecked);
				break;
		}
	}

	private void onAlertSwitchChanged(boolean isChecked) {
		// The card shows the new state before the request runs, and nothing here reverts it if the
		// request later throws.
		getView().showAlertChecked(isChecked);
		postAlertCheckedAsync(isChecked);
	}

	private void onNeverSendAlertCheckChanged(boolean isChecked) {
		postBlockAlertCheckedAsync(isChecked);
	}

	@SuppressWarnings("ConstantConditions")
	private void postAlertCheckedAsync(final boolean isChecked) {
		ThreadUtil.bg(new RunnableCatcher(Log) {
			@Override
			protected void runAndThrow() throws Exception {
				postAlertChecked(isChecked);
			}
		});
	}

	@SuppressWarnings("ConstantConditions")
	private void postAlertChecked(boolean isChecked) throws SrMessageProcessingException {
		// The user id is read from the card when the background task runs, not at the moment the
		// switch was flipped.
		String userId = getView().getUserId();
		if (isChecked) {
			mUserManager.postAlert(userId);
		} else {
			mUserManager.deleteAlert(userId);
		}
	}

	@SuppressWarnings("ConstantConditions")
	private void postBlockAlertCheckedAsync(final boolean isChecked) {
		ThreadUtil.bg(new RunnableCatcher(Log) {
			@Override
			protected void runAndThrow() throws Exception {
				postBlockAlert(isChecked);
			}
		});
	}

	@SuppressWarnings("ConstantConditions")
	private void postBlockAlert(boolean isChecked) throws SrMessageProcessingException {
		String userId = getView().getUserId();
		if (isChecked) {
			mUserManager.postBlockAlert(userId);
		} else {
			mUserManager.deleteBlockAlert(userId);
		}
	}
}
