/*
 * Runs the profile-photo screen: it loads the signed-in user's detail model, shows its photos, and
 * turns gallery, camera and set-as-profile choices into square crops. A new photo goes from the
 * picker or camera, through handleActivityResult and startCropActivity with UPLOAD, to
 * uploadCroppedImage, which starts UploadPhotoIntentService. Choosing an existing photo downloads
 * its original with Picasso, inserts it into the media store, crops it with CHOOSE, and then calls
 * PhotoManager.changeProfilePhoto with the crop rectangle. mCameraInputUri, mCropAction and
 * mChosenPhotoId carry state from launching an external activity to its result, so the activity
 * must call saveInstanceState and restoreInstanceState.
 */
package com.weldero.app.user.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;

import com.weldero.api.v1.model.ProfilePhoto;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.core.controller.SrActivityController;
import com.weldero.app.user.activity.ChangeProfilePhotoActivity;
import com.weldero.app.user.service.UploadPhotoIntentService;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.PhotoManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrResource;
import com.soundcloud.android.crop.Crop;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ChangeProfilePhotoController extends SrActivityController<ChangeProfilePhotoActivity> implements HasModel<DbUserDetailModel> {
	private static AndroidLogger Log = AndroidLogger.get(ChangeProfilePhotoController.class);
	
	/**
	 * Stays null until registerUserAdapter is called.
	 */
	private SimpleObjectAdapter<DbUserDetailModel> mUserAdapter;
	/**
	 * Set in launchCamera before the camera starts, then read and cleared when the REQUEST_CAMERA
	 * result arrives.
	 */
	private Uri mCameraInputUri;
	/**
	 * Recorded when a crop starts and read in uploadCroppedImage to pick between uploading and
	 * changing the profile photo.
	 */
	private CropAction mCropAction;
	/**
	 * Set only when the user confirms set-as-profile; the CHOOSE path stops without it.
	 */
	private String mChosenPhotoId;
	
	@Inject
	protected DaoMaster mDaoMaster;
	@Inject
	protected PhotoManager mPhotoManager;
	
	/**
	 * This shares one switch with Crop.REQUEST_CROP and Crop.REQUEST_PICK in handleActivityResult,
	 * so its value must differ from both.
	 */
	private static final int REQUEST_CAMERA = 1377;
	private static final String IMAGEVIEW_BITMAP_NAME = "srphoto";
	/**
	 * A fixed name, so every crop overwrites the same file in the cache directory.
	 */
	private static final String CROPPED_FILENAME = "cropped.jpg";

	public ChangeProfilePhotoController(ChangeProfilePhotoActivity activity) {
		super(activity);
	}
	
	/**
	 * The camera or crop app in front may see this activity recreated; what their results need is
	 * kept in its saved state.
	 */
	public void saveInstanceState(Bundle outState) {
		// These keys must match the ones read in restoreInstanceState.
		outState.putParcelable("cameraInputUri", mCameraInputUri);
		outState.putSerializable("cropAction", mCropAction);
		outState.putString("chosenPhotoId", mChosenPhotoId);
	}

	public void restoreInstanceState(Bundle savedInstanceState) {
		// On a first launch the bundle is null and the fields keep their defaults.
		if (savedInstanceState != null) {
			mCameraInputUri = savedInstanceState.getParcelable("cameraInputUri");
			mCropAction = (CropAction) savedInstanceState.getSerializable("cropAction");
			mChosenPhotoId = savedInstanceState.getString("chosenPhotoId");
		}
	}

	public void registerUserAdapter() {
		// This controller is passed as the HasModel receiver, and refreshModel loads the current
		// user's detail model in a new DaoMaster session.
		mUserAdapter = new SimpleObjectAdapter<DbUserDetailModel>(getActivity(), this, SrResource.USER_ME.getUri(), mDaoMaster) {
			@Override
			protected DbUserDetailModel refreshModel() {
				return DbUserDetailModel.loadMe(daoMaster.newSession());
			}
		};
	}

	@Override
	public void setModel(DbUserDetailModel model) {
		// With no model, the gallery is shown with null photos instead of being left stale.
		if (model == null) {
			((ChangeProfilePhotoActivity)getActivity()).showProfilePhotoGallery(null);
		} else {
			((ChangeProfilePhotoActivity)getActivity()).showProfilePhotoGallery(model.getPhotos());
		}
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent result) {
		// The result code is checked before the request code, so a cancel is ignored for every
		// request and any code other than OK or CANCELED gives a toast.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case REQUEST_CAMERA:
				Log.v("Crop.REQUEST_CAMERA");
				// The camera wrote to the file given through EXTRA_OUTPUT, so the saved URI, not
				// the result intent, is the crop source.
				startCropActivity(mCameraInputUri, CropAction.UPLOAD);
				mCameraInputUri = null;
				break;
			case Crop.REQUEST_CROP:
				Log.v("Crop.REQUEST_CROP");
				uploadCroppedImage(result);
				break;
			case Crop.REQUEST_PICK:
				Log.v("Crop.REQUEST_PICK");
				// The picker returns the chosen image's URI as the intent data; when it is
				// missing, the result is only logged.
				if (result == null || (result != null && result.getData() == null)) {
					Log.w("Result was null Crop.REQUEST_PICK");
				} else {
					startCropActivity(result.getData(), CropAction.UPLOAD);
				}
				break;
			default:
				Log.w("Unknown request code %d", requestCode);
				break;
			}
			break;
		case Activity.RESULT_CANCELED:
			//We really don't care if users cancel.
			break;
		default:
			SrNotificationManager.toastOnMain(getActivity(), "An expected error occurred");
			Log.e("Unexpected error for request code %d", requestCode);
			break;
		}
	}

	public void onDeleteClick() {
		// When no photo is shown, no dialog appears.
		final ProfilePhoto currentPhoto = getActivity().getPhotoGallery().getCurrentPhoto();
		if (currentPhoto != null) {
			String dialogMsg;
			if (currentPhoto.getIsProfileImage()) {
				dialogMsg = "Are you sure you want to delete current Profile photo?";
			} else {
				dialogMsg = "Are you sure you want to delete this photo?";
			}
			new AlertDialog.Builder(getActivity())
			.setTitle("Delete Photo")
			.setMessage(dialogMsg)
			.setPositiveButton("Delete", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Deletion starts only after the user confirms.
					deletePhotoAsync(currentPhoto);
					dialog.dismiss();
				}})
			.setNeutralButton("Cancel", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}})
			.create()
			.show();
		}

	}

	public void deletePhotoAsync(final ProfilePhoto currentPhoto) {
		Log.v("Removing photo");
		getActivity().showLoading();
		ThreadUtil.bg(new RunnableCatcher(Log) {
			@Override
			protected void runAndThrow() throws Exception {
				// removePhoto runs on the background thread, and the gallery refresh and
				// hideLoading are posted to the main handler because views must be changed on the
				// UI thread.
				mPhotoManager.removePhoto(currentPhoto);
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {

					@Override
					public void run() {
						getActivity().getPhotoGallery().notifyPhotosChanged();
						getActivity().hideLoading();
					}

				});
			}

			@Override
			protected void onFailure(Throwable tr) throws Exception {
				// On failure the loading indicator is hidden here, since the posted success
				// runnable never runs.
				SrNotificationManager.toastOnMain(getActivity(), "Unable to remove photo");
				getActivity().hideLoading();
			}

		});
	}

	public void onAddPhotoClick() {
		// Without a camera, the picker opens straight away and no choice dialog is shown.
		if (!deviceHasCamera()) {
			launchPhotoPicker();
		} else {
			List<CharSequence> choiceList = new LinkedList<CharSequence>();
			choiceList.add("Take a Photo");
			choiceList.add("Choose from Gallery");
			new AlertDialog.Builder(getActivity())
			.setTitle("Add Photo")
			.setAdapter(new ArrayAdapter<CharSequence>(getActivity(), android.R.layout.simple_list_item_1, choiceList), new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the index into choiceList, so 0 is "Take a Photo" and 1 is "Choose
					// from Gallery"; the cases must follow the list order.
					switch (which) {
					case 0:
						launchCamera();
						break;
					case 1:
						launchPhotoPicker();
						break;
					}
				}
			})
			.setNeutralButton("Cancel", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_NEUTRAL:
						dialog.dismiss();
						break;
					}
				}

			}).create().show();
		}
	}
	
	private void launchCamera() {
		Log.v("launchCamera");
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// If no app can handle image capture, nothing happens.
		if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			File photoFile = null;
			try {
				photoFile = createImageFile();
				// The URI is stored before the camera starts so the result handler knows where the
				// picture was written.
				mCameraInputUri = Uri.fromFile(photoFile);
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraInputUri);
				getActivity().startActivityForResult(takePictureIntent, REQUEST_CAMERA);    
			} catch (IOException e) {
				SrNotificationManager.toastOnMain(getActivity(), "An unexpected error occurred");
				Log.e(e, "Failed to create temp File to take picture with camera");
			}
		}
	}
	
	private void launchPhotoPicker() {
		Log.v("launchPicker");
		Crop.pickImage(getActivity());
	}

	public void onChooseClick() {
		final ProfilePhoto profilePhoto = getActivity().getCurrentPhoto();
		if (profilePhoto == null) {
			SrNotificationManager.toastOnMain(getActivity(), "An unexpected error occurred");
			Log.w("Null Current Photo");
		} else {
			// A photo that is already the profile image is turned away with a toast and no dialog.
			if (profilePhoto.getIsProfileImage()) {
				SrNotificationManager.toastOnMain(getActivity(), "This photo is already your profile photo");
			} else {
				new AlertDialog.Builder(getActivity())
				.setTitle("Set Profile Photo")
				.setMessage("Set this image as your profile photo?")
				.setPositiveButton(android.R.string.ok, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						fetchBitmapFromImageViewAndCrop(profilePhoto);
						dialog.dismiss();
					}
				})
				.setNeutralButton(android.R.string.cancel, new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				})
				.create()
				.show();
			}
		}
	}

	// Strategy: Get bitmap for the imageview, then save to media store. Ignore any errors.
	private void fetchBitmapFromImageViewAndCrop(final ProfilePhoto photo) {
		// The id is stored before the background work so it goes into the saved state if the crop
		// app causes the activity to be recreated.
		mChosenPhotoId = photo.getPhotoId();
		Log.v("fecthBitmapFromimageViewAndCrop");
		ThreadUtil.bg(new RunnableCatcher(Log, "FetchChosenImageViewBitmap") {
			@Override
			protected void runAndThrow() throws Exception {
				// Picasso's get() downloads synchronously and can't run on the main thread, which
				// is why this runs under ThreadUtil.bg.
				Bitmap bitmap = SrPicassoUtil.getPicasso().load(photo.getOriginal()).get();
				// A null bitmap is only logged, and no crop starts.
				if (bitmap == null) {
					Log.w("Bitmap was null");
				} else {
					final Uri uri = processBitmapMedia(bitmap);
					Log.d("Uri from processBitmapMedia: %s", uri);
					ThreadUtil.MAIN_HANDLER.post(new Runnable() {

						@Override
						public void run() {
							// Posted to the main handler so the crop activity starts from the UI
							// thread.
							startCropActivity(uri, CropAction.CHOOSE);
						}

					});
				}
			}
		});
	}
	
	/**
	 * @param bitmap The bitmap to create a Uri for
	 * @return The Uri referring to the image stored in the media store.
	 */
	public Uri processBitmapMedia(Bitmap bitmap) {
		// insertImage stores the bitmap with an empty title and description and returns the new
		// entry's URI as a string.
		final String result = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "", "");
		final Uri imageFileUri = Uri.parse(result);
		return imageFileUri;
	}
	
	public Uri processBitmapContentResolver(Bitmap bitmap) throws IOException {
		// This always writes JPEG at quality 90 to the same cache file, so each call overwrites
		// the one before.
		final Uri bitmapUri = createChosenUri();
		final OutputStream out = getActivity().getContentResolver().openOutputStream(bitmapUri, "rw");
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.flush();
		closeSilently(out);
		return bitmapUri;
	}
	
	public Uri processBitmapFileOutput(Bitmap bitmap) {
		OutputStream out = null;
		Uri outUri = null;
		try {
			final File photoFile = createImageFile();
			out = new FileOutputStream(photoFile);
			if (out != null) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			}
			// Returns null when file creation or opening throws, after a toast.
			outUri = Uri.fromFile(photoFile);
		} catch (IOException e) {
			Log.e(e, "Unable to create output stream for chosen photo");
			SrNotificationManager.toastOnMain(getActivity(), "An error occurred");
		} finally {
			// closeSilently accepts a null stream, so this is fine even when opening failed.
			closeSilently(out);
		}
		return outUri;
	}

	private void startCropActivity(Uri source, CropAction action) {
		// The action is recorded before the crop starts because the crop result carries no sign of
		// which path began it.
		mCropAction = action;
		Log.v("Crop from Source %s Action: %s", source, action);
		if (this.getActivity() == null) {
			Log.w("Activity is Null");
		}
		// Output always goes to the one cache file, and asSquare forces an equal aspect ratio.
		new Crop(source)
		.output(createCroppedUri())
		.asSquare()
		.start(getActivity());
	}

	public void uploadCroppedImage(Intent result) {
		Bundle extras = result.getExtras();
		if (extras == null) {
			Log.wtf("Intent should have extras");
		} else {
			final Uri cropUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
			// Bundle.getInt returns 0 for a missing key, so an absent crop value becomes 0.
			final int x = extras.getInt("cropX");
			final int y = extras.getInt("cropY");
			final int width = extras.getInt("cropWidth");
			final int height = extras.getInt("cropHeight");
			if (cropUri == null) {
				Log.wtf("Crop output URI did not exist");
				SrNotificationManager.toastOnMain(getActivity(), "There was a problem processing the image");
				return;
			} else {
				ThreadUtil.bg(new RunnableCatcher(Log) {
					@Override
					protected void runAndThrow() throws Exception {
						// The branch follows the action recorded in startCropActivity.
						switch (mCropAction) {
						case UPLOAD:
							Log.d("Uploading image %s", cropUri);
							// The upload is handed to the service and the activity finishes at
							// once, without waiting for the upload to end.
							Intent uploadIntent = UploadPhotoIntentService.createUploadIntent(getActivity(), cropUri);
							getActivity().startService(uploadIntent);
							getActivity().finish();
							break;
						case CHOOSE:
							// Without an id it logs and returns, leaving the activity open.
							if (mChosenPhotoId == null) {
								Log.wtf("No photo ID");
								return;
							} else {
								getActivity().showLoading();
								// The size passed is the mean of width and height: a 400×400 crop
								// gives 400.0, and 300×500 would also give 400.0.
								mPhotoManager.changeProfilePhoto(mChosenPhotoId, (double) x, (double) y, (width + height) / 2.0);
								getActivity().hideLoading();
								getActivity().finish();
							}
							break;
						}
					}

					@Override
					protected void onFailure(Throwable tr) throws Exception {
						// RunnableCatcher's own failure handling runs first, then the loading
						// indicator is hidden, which only the CHOOSE path showed.
						super.onFailure(tr);
						switch (mCropAction) {
						case CHOOSE:
							getActivity().hideLoading();
							break;
						}
					}
				});
			}
		}
	}
	
	public Uri createCroppedUri() {
		return Uri.fromFile(new File(getActivity().getCacheDir(), CROPPED_FILENAME));
	}
	
	public Uri createChosenUri() {
		return Uri.fromFile(new File(getActivity().getCacheDir(), IMAGEVIEW_BITMAP_NAME));
	}

	

	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		// The public Pictures directory on external storage, where the camera app can write the
		// file.
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File image = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
				);

		return image;
	}

	private boolean deviceHasCamera() {
		return getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}
	
	/**
	 * Returns quietly on null and swallows any Throwable from close.
	 */
	public static void closeSilently(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Throwable e) {
			// ignore
		}
	}

	private static enum CropAction {
		CHOOSE,
		UPLOAD
	}

}
