/*
 * Builds a Google Maps MarkerOptions for one user and fills in its icon with a bitmap that Picasso
 * fetches. The constructor sets the position and, when a name is given, the title. loadPicture
 * builds the image URL and starts the load with this object as the Picasso target. The callbacks
 * then store the icon or report failure to the UserMarkerHandler that loadPicture stored, so
 * loadPicture has to run before any callback.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.user.UserMarkerRequest;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.app.util.TargetCatcher;
import com.weldero.data.manager.SrLoginManager;
import com.squareup.picasso.Picasso;

@SuppressWarnings("deprecation")
@Deprecated
public class UserMarkerModel extends TargetCatcher {

	public static final AndroidLogger Log = AndroidLogger.get(UserMarkerModel.class);
	private MarkerOptions mMarkerOptions = new MarkerOptions();
	private String mUserId;
	private UserMarkerHandler mHandler;
	/**
	 * Pixel size from DpUtil.dpToPx for MARKER_IMAGE_SIZE_DP, shared by all markers; zero means it
	 * has not been computed yet.
	 */
	private static int sMarkerSizeDp = 0;
	public static final int MARKER_IMAGE_SIZE_DP = 50;
	private Picasso mPicasso;

	public UserMarkerModel(final String userId, LatLng latLng, String userName) {
		super(Log, null);
		this.mMarkerOptions.position(latLng);
		this.mUserId = userId;
		if (!TextUtils.isEmpty(userName)) {
			this.mMarkerOptions.title(userName);
		}
	}

	public void loadPicture(final Context context, final SrAuthConfig srAuthConfig, final UserMarkerHandler handler) {
		this.mHandler = handler;

		// Computed once from the first context passed in; later calls reuse the cached value even
		// with another context.
		if (sMarkerSizeDp == 0) {
			sMarkerSizeDp = (int) DpUtil.dpToPx(context, MARKER_IMAGE_SIZE_DP);
		}
		String markerColor;
		// User id "0" asks for an "orange" marker, and every other id for "white".
		if ("0".equals(mUserId)) {
			markerColor = "orange";
		}
		else {
			markerColor = "white";
		}

		UserMarkerRequest userMarker = new UserMarkerRequest(srAuthConfig, mUserId, sMarkerSizeDp, markerColor);
		userMarker.getUrl();
		// The load URL is the service URL plus the request path, kept in the inherited url field
		// so that the log lines and getMarkerUrl report it.
		this.url = SrLoginManager.getServiceUrl()+userMarker.getPath();
		this.mPicasso = SrPicassoUtil.getPicasso();
		// Picasso holds targets weakly, so the caller must keep this object referenced until a
		// callback runs.
		this.mPicasso.load(this.url).noFade().into(this);
	}

	@Override
	public void onBitmapLoadedAndThrow(Bitmap bitmap, Picasso.LoadedFrom from) {
		Log.d("User Marker Ready For: %s", getMarkerUrl());
		mMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
		this.mHandler.onUserMarkerReady(UserMarkerModel.this);
	}

	@Override
	public void onBitmapFailedAndThrow(Drawable errorDrawable) {
		Log.d("User Marker Failed For: %s", getMarkerUrl());
		try {
			// An exception from the handler is logged instead of being thrown back into the
			// Picasso callback.
			this.mHandler.onUserMarkerFailed(UserMarkerModel.this);
		} catch (RuntimeException e) {
			Log.wtf(e, "Failed to add failure marker");
		}
	}

	@Override
	public void onPrepareLoadAndThrow(Drawable placeHolderDrawable) {
		Log.d("Preparing to load %s", getMarkerUrl());
	}

	public void setMarkerOptions(MarkerOptions mMarkerOptions) {
		this.mMarkerOptions = mMarkerOptions;
	}

	public void setHandler(UserMarkerHandler mHandler) {
		this.mHandler = mHandler;
	}

	public MarkerOptions getMarkerOptions() {
		return this.mMarkerOptions;
	}

	public String getMarkerUrl() {
		return this.url;
	}

	public void setMarkerUrl(String url) {
		this.url = url;
	}

	public void cancelRequest() {
		// Only a load started by loadPicture can be cancelled; before that mPicasso is null and
		// the call does nothing.
		if(this.mPicasso != null) {
			this.mPicasso.cancelRequest(this);
		}
	}

	public interface UserMarkerHandler {
		public void onUserMarkerReady(UserMarkerModel userMarker);
		public void onUserMarkerFailed(UserMarkerModel userMarker);
	}
}
