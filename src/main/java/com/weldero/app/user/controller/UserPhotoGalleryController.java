/*
 * Lets the user flag the photo now shown in the fragment's gallery. A dialog lists every report
 * reason, and picking one sends the report through the injected user manager on a background
 * thread. The photo is captured when the dialog opens, so later paging in the gallery does not
 * change which photo is reported.
 */
package com.weldero.app.user.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.weldero.api.v1.model.ProfilePhoto;
import com.weldero.api.v1.request.user.ReportUserRequest.ReportReason;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.user.fragment.UserPhotoGalleryFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;

import javax.inject.Inject;

public class UserPhotoGalleryController extends SrFragmentController<UserPhotoGalleryFragment> {

	private static AndroidLogger Log = AndroidLogger.get(UserPhotoGalleryController.class);

	@Inject protected SrUserManager mUserManager;

	/**
	 * Field initializers run after super(fragment), so getActivity can be called here. The adapter
	 * lists ReportReason values in declaration order.
	 */
	private final ArrayAdapter<ReportReason> mReportReasonAdapter = new ArrayAdapter<ReportReason>(getActivity(), android.R.layout.simple_list_item_1, ReportReason.values());

	public UserPhotoGalleryController(UserPhotoGalleryFragment fragment) {
		super(fragment);
	}

	public void showReportPhotoDialog() {
		final ProfilePhoto currentPhoto = getFragment().getPhotoGallery().getCurrentPhoto();

		AlertDialog reportDialog = new AlertDialog.Builder(getActivity())
			.setTitle("Report photo as:")
			.setAdapter(mReportReasonAdapter, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int i) {
						// The clicked row index is turned into a reason by key. A null result
						// shows an error toast and leaves the dialog open.
						ReportReason reason = ReportReason.getReasonFromKey(i);
						if (reason == null) {
							SrNotificationManager.toastOnMain(getContext(), "An error occurred");
						} else {
							reportPhotoAsync(currentPhoto, reason);
							// The confirmation appears as soon as the background task is queued,
							// before the report call returns.
							SrNotificationManager.toastOnMain(getContext(), "This photo has been flagged as inappropriate");
							dialog.dismiss();
						}
					}
				})
			.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
			.create();

		reportDialog.show();
	}

	public void reportPhotoAsync(final ProfilePhoto profilePhoto, final ReportReason reason) {
		// Exceptions from the report call go to RunnableCatcher under the "ReportPhoto" tag and
		// are not shown in this dialog.
		ThreadUtil.bg(new RunnableCatcher(Log, "ReportPhoto") {
				@Override protected void runAndThrow() throws Exception {
					// The user id is read from the fragment on the background thread, at the time
					// the task runs.
					mUserManager.reportPhoto(getFragment().getUserId(), profilePhoto, reason);
				}
			});
	}
}
