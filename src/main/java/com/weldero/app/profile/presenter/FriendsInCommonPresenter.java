/*
 * Fetches friends in common for a user id on a background thread and delivers them to a
 * FriendsInCommonCard on the main thread. A failure is reported too: onFailure posts null through
 * the same onFriendsLoaded path. The card therefore receives the list on success and null on
 * failure, and it must accept null.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.api.v1.model.SrUser;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.profile.card.FriendsInCommonCard;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrUserManager;

import java.util.List;

import javax.inject.Inject;

public class FriendsInCommonPresenter extends ViewPresenter<FriendsInCommonCard> {

	private static final AndroidLogger Log = AndroidLogger.get(FriendsInCommonPresenter.class);

	@Inject
	protected SrUserManager mUserManager;

	@Inject
	protected FriendsInCommonPresenter(Context context) {
		super(context);
	}

	public void loadFriendsInCommonAsync(final String userId) {
		ThreadUtil.bg(new RunnableCatcher(Log) {
			@Override
			protected void runAndThrow() throws Exception {
				final List<SrUser> friendsInCommon = mUserManager.getFriendsInCommon(userId);
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						onFriendsLoaded(friendsInCommon);
					}
				});
			}

			@Override
			protected void onFailure(Throwable tr) throws Exception {
				// The failure is also delivered on the main thread, through the same path as
				// success.
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						onFriendsLoaded(null);
					}
				});
			}
		});
	}

	private void onFriendsLoaded(List<SrUser> friendsInCommon) {
		// With a null view, the result is dropped silently, whether it is the list or null.
		if (getView() != null) {
			getView().showFriendsInCommon(friendsInCommon);
		}
	}
}
