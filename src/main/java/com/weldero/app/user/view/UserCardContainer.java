/*
 * Base for user card views: a UserCardView plus a header strip with a location line and the icon
 * of the social network that last updated the user's location. onFinishInflate first runs
 * onInflateChildren, where subclasses add their own layouts after the base one, and only then
 * binds views, so subclass fields can be found. setModel stores the model, tags the view with the
 * user ID and calls updateView, which subclasses extend to fill their extra views.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.log.Logger;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.user.adapter.UserViewModel;
import com.weldero.app.util.AndroidLogger;

/**
 * The UserCard with a header bar with Social icon + location
 * <p/>
 * This is extended by other UserCard classes which contain:
 * - Stats
 * - Relations
 * <p/>
 */
public abstract class UserCardContainer<T extends UserViewModel> extends FrameLayout
        implements HasModel<T>
{
    private static final Logger Log = AndroidLogger.get(UserCardContainer.class);

    ///
    /// Vars
    ///

    @InjectView(R.id.user_card)                     protected UserCardView      mUserCardView;
    @InjectView(R.id.user_card_cabinet_social_network)    protected ImageView         mSocialImageView;
    @InjectView(R.id.user_card_location_container)  protected ViewGroup         mLocationContainer;
    @InjectView(R.id.user_card_location_label)      protected TextView          mLocationLabel;

    protected T mModel;

    /**
     * The check-in format and the orange span are shared by all instances and loaded once, by the
     * first card's init, from that card's resources.
     */
    private static String sCheckinPlaceFormat;
    private static ForegroundColorSpan sOrangeColorSpan;

    ///
    /// Construct
    ///

    public UserCardContainer(Context context) {
        super(context);
        init();
    }

    public UserCardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserCardContainer(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        if ( sCheckinPlaceFormat == null ) {
            sCheckinPlaceFormat = getResources().getString(R.string.user_card_checked_in_at);
        }

        if ( sOrangeColorSpan == null ) {
            sOrangeColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.sr_text_orange));
        }
    }

    /**
     * Final so the order stays fixed: children must be inflated before ButterKnife.inject looks
     * them up by ID, or binding fails.
     */
    @Override
    protected final void onFinishInflate() {
        onInflateChildren();
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    protected void onInflateChildren() {
        inflate(getContext(), R.layout.user_merge_card_container, this);
    }



    ///
    /// Models
    ///

    @Override
    public void setModel(T model) {
        mModel = model;

        // A null model clears the tag, removes the social icon (resource 0) and hides the location
        // line; the UserCardView keeps its previous content.
        if ( model == null ) {
            setTag(null);
            mSocialImageView.setImageResource(0);
            showLocation(null, null);
            return;
        } else {
            setTag(model.getUserId());
        }

        updateView();
    }

    /**
     * Requires a non-null mModel; setModel calls it only after that check.
     */
    protected void updateView() {
        mUserCardView.setModel(mModel);
        mUserCardView.refreshView();

        mSocialImageView.setImageResource(getIconResForSocialNetwork(mModel.getLocationUpdateSource()));

        showLocation(mModel.getCheckinPlaceName(), mModel.getLocationLabel());
    }

    ///
    /// Show Location
    ///

    void showLocation(String checkinPlaceName, String locationLabel) {
        // A check-in place wins over the plain location label. For example, with the place "Cafe"
        // the label becomes the check-in format filled with "Cafe", colored orange from index 14
        // to the end, with a pin on its left.
        if ( !TextUtils.isEmpty(checkinPlaceName)) {
            mLocationContainer.setVisibility(VISIBLE);
            SpannableString spannableCheckin = new SpannableString(String.format(sCheckinPlaceFormat, checkinPlaceName));
            spannableCheckin.setSpan(sOrangeColorSpan, 14, spannableCheckin.length(), 0);

            mLocationLabel.setText(spannableCheckin, TextView.BufferType.SPANNABLE);

            // Add Checkin Pin
            mLocationLabel.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.user_card_checkin_pin), null, null, null);

            return;
        }

        // Non-Checkin location
        if ( !TextUtils.isEmpty(locationLabel) && TextUtils.isEmpty(checkinPlaceName)) {
            mLocationContainer.setVisibility(VISIBLE);
            SpannableString spannableCheckin = new SpannableString(locationLabel);
            spannableCheckin.setSpan(sOrangeColorSpan, 0, spannableCheckin.length(), 0);

            mLocationLabel.setText(spannableCheckin, TextView.BufferType.SPANNABLE);
            mLocationLabel.setCompoundDrawables(null, null, null, null);

            return;
        }

        // Hide
        mLocationContainer.setVisibility(GONE);
    }

    ///
    /// Getter
    ///

    /**
     * @return R.drawable or 0 if type is null
     */
    protected int getIconResForSocialNetwork(SocialNetworkType type) {

        // A null type gives 0, which setImageResource treats as no image. Any type without a case
        // here falls back to the default case's drawable.
        if ( type == null ) {
            return 0;
        }

        switch ( type ) {
            case FACEBOOK:
                return R.drawable.ic_facebook;
            case TWITTER:
                return R.drawable.ic_twitter;
            case FOURSQUARE:
                return R.drawable.ic_foursquare;
            case INSTAGRAM:
                return R.drawable.ic_instagram;
            case GOOGLE:
                return R.drawable.ic_google_plus;
            case LINKEDIN:
                return R.drawable.ic_linkedin;
            default:
                return R.drawable.ic_weldero;
        } // switch

    }

    /**
     * Reads back the user ID that setModel stored as the tag. It is null after setModel(null), and
     * a tag of another type set elsewhere would fail the String cast.
     */
    public String getUserIdFromTag() {
        return (String)getTag();
    }

    public ViewGroup getLocationContainer() {
        return mLocationContainer;
    }

    public TextView getLocationLabel() {
        return mLocationLabel;
    }
}
