/*
 * Card that shows one user from a DbUserRowModel: picture, name, job, source network icon,
 * distance with location and check-in text, and counts of friends and things in common.
 * Construction inflates the layout, and onFinishInflate() binds the views and loads the shared
 * anonymous label. setModel() stores a non-null model and then fills every view from it. The name
 * step reads the stored model, so it relies on setModel() assigning mModel before showUser() runs.
 */
package com.weldero.app.stats.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.Gender;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.user.view.CommonCardView;
import com.weldero.app.user.view.UserCircleImage;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DistanceUtil;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.model.DbUserRowModel;

public class NewUserCard 
	extends FrameLayout 
	implements HasModel<DbUserRowModel> {

	private static final AndroidLogger Log = AndroidLogger.get(NewUserCard.class);
	/**
	 * Html.fromHtml renders the font tag, so the place name shows in orange after the plain
	 * prefix.
	 */
	private static final String CHECKIN_FORMAT = "Checked in at <font color='#FF6C25'>%s</font>";
	private static final String TWITTER_CHECKIN_FORMAT = "Tweeted from <font color='#FF6C25'>%s</font>";
	private static final String JOB_AND_TITLE_FORMAT = "%s,\n%s";
	private static final String EMPTY_EMPLOYER_AND_JOB_FORMAT = "\n";
	/**
	 * Loaded from resources once, by the first card to finish inflating, and shared by every later
	 * card.
	 */
	private static String sAnonymousLabel;

	@InjectView(R.id.user_card_picture) protected UserCircleImage mUserCircleImage;
	@InjectView(R.id.user_card_name) protected TextView mNameLbl;
	@InjectView(R.id.user_card_job) protected TextView mJobLbl;
	@InjectView(R.id.user_card_network) protected ImageView mNetworkView;
	@InjectView(R.id.user_card_location_label) protected TextView mLocationLbl;
	@InjectView(R.id.user_card_checkin_name) protected TextView mCheckinLbl;
	@InjectView(R.id.user_card_common_friends) protected CommonCardView mCommonFriends;
	@InjectView(R.id.user_card_common_things) protected CommonCardView mCommonThings;
	
	private DbUserRowModel mModel;

	public NewUserCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.user_row_new_card_merge, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
		if (sAnonymousLabel == null) {
			sAnonymousLabel = getResources().getString(R.string.user_card_anonymous_label);
		}
	}
	
	/**
	 * Every view is set on the caller's thread except the picture, which goes through
	 * ThreadUtil.main.
	 */
	private void showUser(final DbUserRowModel model) {
		showPicture(model.getImage(), model.getGender());
		showName(model.getName());
		showJob(model.getEmployer(), model.getJobTitle());
		showNetworkIcon(model.getLocationUpdateSource());
		showLocation(model.getDistance(), model.getLocationLabel(), model.getCheckinPlaceName(), model.getLocationUpdateSource());
		showCommon(model.getFriendsInCommon(), model.getThingsInCommon());
	}

	private void showCommon(Integer friendInCommon, Integer thingsInCommon) {
		mCommonFriends.showCount(friendInCommon);
		mCommonThings.showCount(thingsInCommon);
	}
	
	private void showLocation(Integer distance, String locationLabel, String checkinPlaceName, SocialNetworkType source) {
		boolean hasCheckinPlaceName = !TextUtils.isEmpty(checkinPlaceName);
		
		if (!hasCheckinPlaceName) {
			mCheckinLbl.setVisibility(View.GONE);
		}
		else
		{
			// Comparing against the constant first handles a null source, which gets the check-in
			// wording like every source other than Twitter.
			String checkinFmt = SocialNetworkType.TWITTER == source ? TWITTER_CHECKIN_FORMAT : CHECKIN_FORMAT;
			String checkin = String.format(checkinFmt, checkinPlaceName);
			mCheckinLbl.setVisibility(View.VISIBLE);
			mCheckinLbl.setText(Html.fromHtml(checkin));			
		}
		
		DistanceUtil.DistancePair distanceObj = DistanceUtil.createDistancePair(distance);
		String distanceWithUnit = String.format("%s %s", distanceObj.getDistance(), distanceObj.getUnit());
		
		if (TextUtils.isEmpty(locationLabel)) {
			mLocationLbl.setText(distanceWithUnit);
		}
		else 
		{
			String text = String.format("%s - in %s", distanceWithUnit, locationLabel);
			mLocationLbl.setText(text);
		}
	}

	private void showNetworkIcon(SocialNetworkType source) {
		// No icon for a missing source or the WELDERO source
		if (source == null || source == SocialNetworkType.WELDERO) {
			// GONE removes the icon from layout so it takes no space.
			mNetworkView.setVisibility(GONE);
		} else {
			int iconRes = getIconResForSocialNetwork(source);
			mNetworkView.setImageResource(iconRes);
			mNetworkView.setVisibility(VISIBLE);
		}
	}

	private void showPicture(final String imageUrl, final Gender gender) {
		// imageUrl and gender are final so the anonymous runnable can capture them.
		ThreadUtil.main(new RunnableCatcher(Log) {
			@Override
			protected void runAndThrow() throws Exception {
				mUserCircleImage.showPicture(imageUrl, gender);
			}
		});
	}

	private void showJob(String employer, String jobTitle) {
		String formatted;
		
		boolean showEmployer = !TextUtils.isEmpty(employer);
		boolean showTitle = !TextUtils.isEmpty(jobTitle);
		
		// Example: title Foreman with employer Shop gives "Foreman,\nShop" (title first). Only one
		// of them gives that value plus a trailing newline, and neither gives a lone newline, so
		// every result spans two lines.
		if (!showEmployer && !showTitle) {
			formatted = EMPTY_EMPLOYER_AND_JOB_FORMAT;
		} else if (!showTitle) {
			formatted = employer + "\n";
		} else if (!showEmployer) {
			formatted = jobTitle + "\n";
		} else {
			formatted = String.format(JOB_AND_TITLE_FORMAT, jobTitle, employer);
		}
		
		mJobLbl.setText(formatted);
	}

	private void showName(String name) {
		// getModel() is the model setModel() has just stored. Users whose name cannot be viewed
		// show the shared anonymous label; friends get orange text and others black.
		String displayed = getModel().canViewName() ? name : sAnonymousLabel;
		mNameLbl.setText(displayed);
		
		int colorRes = getModel().isFriend() ? R.color.user_card_name_orange : R.color.black;
		mNameLbl.setTextColor(getResources().getColor(colorRes));
	}

	protected int getIconResForSocialNetwork(SocialNetworkType source) {
		int iconRes;

		// A null source maps to 0, meaning no drawable. showNetworkIcon never passes null, since
		// it hides the icon first.
		if (source == null) {
			iconRes = 0;
		}
		else
		{
			switch(source) {
			case FACEBOOK:
				iconRes = R.drawable.ic_facebook;
				break;
			case TWITTER:
				iconRes = R.drawable.ic_twitter;
				break;
			case FOURSQUARE:
				iconRes = R.drawable.ic_foursquare;
				break;
			case INSTAGRAM:
				iconRes = R.drawable.ic_instagram;
				break;
			case GOOGLE:
				iconRes = R.drawable.ic_google_plus;
				break;
			case LINKEDIN:
				iconRes = R.drawable.ic_linkedin;
				break;
			default:
				// Source types not listed here, WELDERO among them, get the app icon.
				iconRes = R.drawable.ic_weldero;
			}
		}

		return iconRes;
	}

	@Override
	public void setModel(DbUserRowModel model) {
		// A null model is ignored, and the card keeps showing the previous user.
		if (model != null) {
			mModel = model;
			showUser(model);
		}
	}

	/**
	 * Null until the first non-null setModel().
	 */
	public DbUserRowModel getModel() {
		return mModel;
	}
}
