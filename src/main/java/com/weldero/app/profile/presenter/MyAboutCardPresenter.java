/*
 * Saves the profile's about text through ProfileManager on a background thread, then switches the
 * card back to text mode on the main thread.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.profile.card.MyAboutCard;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.ProfileManager;

import javax.inject.Inject;

public class MyAboutCardPresenter extends ViewPresenter<MyAboutCard> {

	private static final AndroidLogger Log = AndroidLogger.get(MyAboutCardPresenter.class);

	@Inject
	protected ProfileManager mProfileManager;

	@Inject
	protected MyAboutCardPresenter(Context context) {
		super(context);
	}

	public void updateAboutTextAsync(final String text) {
		ThreadUtil.bg(new RunnableCatcher(Log) {
			@Override
			protected void runAndThrow() throws Exception {
				// showTextMode is posted only if updateAboutText returns normally. If it throws,
				// the post is skipped and this class leaves the card as it was.
				updateAboutText(text);
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						getView().showTextMode();
					}
				});
			}
		});
	}

	private void updateAboutText(String text) throws SrMessageProcessingException {
		// An SrMessageProcessingException from the manager passes up into runAndThrow instead of
		// being handled here.
		mProfileManager.updateAboutText(text);
	}
}
