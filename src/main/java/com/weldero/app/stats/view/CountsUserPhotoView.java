/*
 * Compound view that shows one person's circular photo with a first-name label for a count entry.
 * Every constructor inflates the layout into itself and then binds the two child views, so
 * showPhoto() can be called right after construction. showPhoto() makes the view visible, loads
 * the image URL with an anonymous placeholder and fills the label.
 */
package com.weldero.app.stats.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v2.model.connection.CountItem;
import com.weldero.app.R;
import com.weldero.app.user.view.UserCircleImage;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.debug.DebugManager;

public class CountsUserPhotoView extends LinearLayout {

	@InjectView(R.id.stats_user_photo_image)
	protected UserCircleImage mUserCircleImage;
	
	@InjectView(R.id.stats_user_photo_label)
	protected TextView mLabelView;
		
	private static final AndroidLogger Log = AndroidLogger.get(CountsUserPhotoView.class);
	
	public CountsUserPhotoView(Context context) {
		super(context);
		init(context);
	}

	public CountsUserPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CountsUserPhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		// Inflating with this as the root attaches the children to this view, and
		// ButterKnife.inject must follow because it looks the ids up among those children.
		inflate(context, R.layout.stats_merge_count_user_photo, this);
		ButterKnife.inject(this);
	}
	
	public void showPhoto(CountItem.ImageSpec imageSpec) {
		String originalUrl = imageSpec.imageUrl;
		String firstName = imageSpec.firstName;
		Log.v("Show Count Image [%s] [%s]", firstName, originalUrl);
		setVisibility(VISIBLE);
		mUserCircleImage.showPicture(originalUrl, R.drawable.user_placeholder_anonymous_small);
		// A null or empty first name shows DebugManager.NULL_STRING instead.
		mLabelView.setText(TextUtils.isEmpty(firstName) ? DebugManager.NULL_STRING : firstName);
	}
}
