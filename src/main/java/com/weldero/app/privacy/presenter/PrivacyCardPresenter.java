/*
 * Drives a PrivacyCard. It pushes the current user's privacy into the card through a user adapter
 * and sends privacy updates off the main thread, reporting failures on the card.
 * registerUserAdapter and unregisterUserAdapter bracket the adapter's life.
 */
package com.weldero.app.privacy.presenter;

import android.content.Context;

import com.weldero.api.v1.type.Privacy;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.privacy.view.PrivacyCard;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class PrivacyCardPresenter extends ViewPresenter<PrivacyCard> {
	private static final AndroidLogger Log = AndroidLogger.get(PrivacyCardPresenter.class);

	@Inject
	SrUserManager mUserManager;

	private SimpleObjectAdapter<DbUserDetailModel> mUserAdapter;

	@Inject
	public PrivacyCardPresenter(final Context context) {
		super(context);
	}

	public void postPrivacyUpdateAsync(final Privacy privacy) {
		// The update runs on a background thread. A failure is posted to MAIN_HANDLER so that the
		// card is touched only on the main thread.
		ThreadUtil.bg(new RunnableCatcher(Log) {
			@Override
			protected void runAndThrow() throws Exception {
				mUserManager.updatePrivacy(privacy);
			}

			@Override
			protected void onFailure(final Throwable tr) throws Exception {
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						onUpdatePrivacyFailed();
					}
				});
			}
		});
	}

	private void onUpdatePrivacyFailed() {
		// The view may be gone by the time the posted callback runs, so a missing view skips the
		// message.
		if (getView() != null) {
			getView().showPrivacyFailedMessage();
		}
	}

	public void registerUserAdapter() {
		mUserAdapter = mUserManager.buildCurrentUserAdapter(new HasModel<DbUserDetailModel>() {
			@Override
			public void setModel(final DbUserDetailModel model) {
				// Same null check, since the adapter can deliver a model after the card is
				// detached.
				if (getView() != null) {
					getView().setModel(model.getPrivacy());
				}
			}
		});
	}

	public void unregisterUserAdapter() {
		if (mUserAdapter != null) {
			mUserAdapter.finish();
			mUserAdapter = null;
		}
	}
}
