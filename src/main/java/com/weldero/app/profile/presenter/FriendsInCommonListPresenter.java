/*
 * Fetches the friends-in-common list for a user id from SrUserManager on a background thread. It
 * then posts the list to the main handler, where onFriendsLoaded passes it to the view.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.api.v1.model.SrUser;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.profile.view.FriendsInCommonListView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrUserManager;

import java.util.List;

import javax.inject.Inject;

public class FriendsInCommonListPresenter extends ViewPresenter<FriendsInCommonListView> {

	private static AndroidLogger Log = AndroidLogger.get(FriendsInCommonListPresenter.class);

	@Inject
	protected SrUserManager mUserManager;

	@Inject
	protected FriendsInCommonListPresenter(Context context) {
		super(context);
	}

	public void loadFriendsAsync(final String userId) {
		ThreadUtil.bg(new RunnableCatcher(Log) {
			@Override
			protected void runAndThrow() throws Exception {
				final List<SrUser> friendsInCommon = mUserManager.getFriendsInCommon(userId);
				// Display is posted to the main handler because the fetch runs on a background
				// thread.
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						onFriendsLoaded(friendsInCommon);
					}
				});
			}
		});
	}

	private void onFriendsLoaded(List<SrUser> friendsInCommon) {
		// The view may be null by the time the posted result runs, and then the list is dropped. A
		// failed fetch posts nothing from this class.
		if (getView() != null) {
			getView().showFriends(friendsInCommon);
		}
	}

}
