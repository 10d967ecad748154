/*
 * Renders one social post as a card. setModel stores a DbPostModel, and updateView pushes its
 * author picture, name coloured by network, creation time, checkin, message, attachments, action
 * buttons and counts into views that ButterKnife binds in onFinishInflate. Labels depend on
 * network type: Twitter gets favorite, reply and retweet wording, and other networks get like,
 * comment and share. Clicks go to a SocialFeedClickListener set through setListener. Attachment
 * views are only ever shown by updateView, so reset must run before a row is reused for another
 * post.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v1.model.SrPostAttachment;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.core.view.SocialUserImageView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.data.model.DbPostModel;
import com.squareup.picasso.Callback;

import java.util.List;

/**
 * Handle the individual social feed post item
 */
public class SocialFeedRowView extends CardView implements HasModel<DbPostModel> {

    private static final AndroidLogger Log = AndroidLogger.get(SocialFeedRowView.class);

    /**
     * This is a colour resource ID, not a colour value; showName resolves it through Resources.
     */
    private static final int DEFAULT_NETWORK_COLOR = R.color.black;

    /**
     * These patterns are passed to DateTimeUtil, and showCreatedOn joins the formatted date and
     * time with a comma and a space, date first.
     */
    private static final String TIME_FORMAT = "HH:mm:ss";
    private static final String DATE_FORMAT = "MM.dd.yy";

    /**
     * The annotated fields are filled by SocialFeedRowView$$ViewInjector during onFinishInflate.
     * They are null before then and after that injector's reset.
     */
    @InjectView(R.id.post_row_social_user_image)
    protected SocialUserImageView mSocialUserImageView;

    @InjectView(R.id.post_row_name)
    protected TextView mNameView;

    @InjectView(R.id.post_row_date_created)
    protected TextView mDateCreatedView;

    @InjectView(R.id.post_row_message)
    protected TextView mMessageView;

    @InjectView(R.id.post_row_attachment_link)
    protected TextView mLinkView;

    @InjectView(R.id.post_row_image_flipper)
    protected SafeViewFlipper mImageFlipper;

    @InjectView(R.id.post_row_image)
    protected ImageView mImageView;

    @InjectView(R.id.post_row_likes_count)
    protected TextView mLikesCountView;

    @InjectView(R.id.post_row_comments_count)
    protected TextView mCommentsCountView;

    @InjectView(R.id.profile_post_row_checkin_icon)
    protected ImageView mCheckinIconView;
    @InjectView(R.id.profile_post_row_checkin_place)
    protected TextView mCheckinPlaceView;
    @InjectView(R.id.profile_post_row_checkin_address)
    protected TextView mCheckinAddressView;

    @InjectView(R.id.post_row_like)
    protected Button mLikeButton;
    @InjectView(R.id.post_row_comment)
    protected Button mCommentButton;
    @InjectView(R.id.post_row_share)
    protected TextView mShareView;

    /**
     * Set by setModel. updateView and the click handlers dereference it without a check, so
     * setModel must come first.
     */
    private DbPostModel mPostModel;
    /**
     * This fallback checkin label is read once in the constructor, and showCheckin uses it when a
     * place has an empty name.
     */
    private String sViewLocationText;
    /**
     * Every click handler calls through this field without a null check, so setListener must run
     * before the first tap.
     */
    private SocialFeedClickListener mListener;

    public SocialFeedRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sViewLocationText = context.getString(R.string.profile_post_row_view_location);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // This must follow super.onFinishInflate so the child views exist when their IDs are
        // looked up.
        ButterKnife.inject(this);
    }

    @Override public void setModel(DbPostModel model) {

        // TODO - Handle Errors
        mPostModel = model;
    }

    /**
     * Everything is read from mPostModel, so setModel must have supplied a non-null post.
     * getData() and getAttachments() are dereferenced too.
     */
    public void updateView() {

        // display basic stuff
        mSocialUserImageView.showPicture(mPostModel.getSocialNetworkType(), mPostModel.getProfileImage());
        showName(mPostModel.getData().getName(), getColorForNetwork(mPostModel.getSocialNetworkType()));
        showCreatedOn(mPostModel.getData().getCreatedOn());

        // checkin
        if (mPostModel.getCheckinPlace() != null) {
            showCheckin(mPostModel.getCheckinPlace());
        } else {
            hideCheckin();
        }

        // message
        showMessage(mPostModel.getData().getMessage());

        // attachments
        showAttachments(mPostModel.getAttachments());

        // action buttons
        updateActionButtons(mPostModel);

        // counts
        showCounts(mPostModel);
    }

    /**
     * Like, comment and share each take the same network type, so one network switch drives all
     * three labels.
     */
    private void updateActionButtons(DbPostModel postModel) {
        SocialNetworkType networkType = postModel.getSocialNetworkType();
        updateLikeButton(networkType, postModel.canLike(), postModel.getDoesLike());
        setupCommentButton(networkType, postModel.canComment());
        showShareView(networkType, postModel.canShare());
    }

    /**
     * Callers holding only the post, such as an onLikeClick receiver, can refresh the button after
     * the like state changes.
     */
    public void updateLikeButton(DbPostModel post){
        updateLikeButton(post.getSocialNetworkType(), post.canLike(), post.getDoesLike());
    }

    public void updateLikeButton(SocialNetworkType networkType, boolean canLike, boolean doesLike) {

        // if Twitter and !canLike
        if (SocialNetworkType.TWITTER == networkType && canLike == false) {
            // Twitter cannot unFavorite and canLike = false indicates the post is currently favorite == true
            mLikeButton.setVisibility(View.GONE);

        } else {
            mLikeButton.setVisibility(View.VISIBLE);
            String likeText = createLikeText(networkType, canLike, doesLike);
            setLikeText(likeText);

            // Disabled buttons are drawn at 30% opacity. For example, FACEBOOK with canLike false
            // and doesLike true shows the unlike text at alpha 0.30 and cannot be tapped.
            float transparency = (canLike) ? 1.0f : 0.30f;
            mLikeButton.setAlpha(transparency);
            mLikeButton.setEnabled(canLike);
        }
    }

    public void setupCommentButton(SocialNetworkType networkType, boolean canComment) {

        // set text
        setCommentText(networkType);

        // Comments use the same 30% opacity rule as likes, so a post with canComment false keeps
        // its label but is dimmed and disabled.
        float transparency = canComment ? 1.0f : 0.30f;
        mCommentButton.setAlpha(transparency);
        mCommentButton.setEnabled(canComment);

        // This overrides the listener bound at injection to onCommentClick. getModel() is read at
        // tap time, so the network and post ID reported are those of the latest setModel.
        mCommentButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                mListener.onCommentButtonClick(getModel().getSocialNetworkType(), getModel().getPostId());
            }
        });
    }

    public void setCommentText(SocialNetworkType networkType) {
        String commentText = getCommentLabelForNetwork(networkType);
        mCommentButton.setText(commentText);
    }

    public String getCommentLabelForNetwork(SocialNetworkType networkType) {
        // Twitter is the only network that gets the reply wording; every other type, including
        // null, gets the comment label.
        Integer labelId = ( networkType == SocialNetworkType.TWITTER ) ? R.string.profile_post_row_reply   : R.string.profile_post_row_comment;
        return getResources().getString(labelId);
    }

    private void showShareView(SocialNetworkType networkType, boolean canShare) {
        // When canShare is false the view is hidden rather than disabled, unlike the like and
        // comment buttons.
        if (canShare) {
            mShareView.setVisibility(View.VISIBLE);
            String shareText = getShareTextForType(networkType);
            mShareView.setText(shareText);
        } else {
            mShareView.setVisibility(View.GONE);
        }
    }

    public String getShareTextForType(SocialNetworkType networkType) {
        // Twitter gets the retweet label and all other types the share label.
        Integer labelId = (networkType == SocialNetworkType.TWITTER)? R.string.profile_post_row_retweet   : R.string.profile_post_row_share;
        return getResources().getString(labelId);
    }

    private void setLikeText(String likeText) {
        mLikeButton.setText(likeText);
    }

    /**
     * Social Network specific text for the Like Button.
     *
     * @param networkType
     * @param canLike
     * @param doesLike
     * @return the label for the Like Button
     */
    public String createLikeText(SocialNetworkType networkType, boolean canLike, boolean doesLike) {
        String likeText;
        if (SocialNetworkType.TWITTER == networkType) {
            // Twitter uses the DoesLike parameter to indicate the `favorite` state for the user.
            // If the user favorited the post, DoesLike == true and we should show Un-Favorite
            // if the user did not favorite the post, DoesLike == false and we should show Favorite
            likeText = getContext().getString((doesLike) ? R.string.profile_post_row_unfavorite : R.string.profile_post_row_favorite);

        } else {
            // other networks use the 'Like' phrase
            likeText = getContext().getString((doesLike) ? R.string.profile_post_row_unlike : R.string.profile_post_row_like);
        }
        return likeText;
    }

    private void showName(String name, int colorRes) {
        mNameView.setText(name);
        // colorRes is a resource ID, so it has to be resolved to a colour value before
        // setTextColor.
        mNameView.setTextColor(getContext().getResources().getColor(colorRes));
    }

    private void showCreatedOn(Long createdOn) {

        // TODO - need to add to StringResources
        long hammertime = createdOn * 1000;
        String dateCreated =
            DateTimeUtil.createPrettyDateFromHammertime(hammertime, DATE_FORMAT) + ", " +
            DateTimeUtil.createPrettyTimeFromHammertime(hammertime, TIME_FORMAT);

        mDateCreatedView.setText(dateCreated);
    }

    private void showMessage(String message) {
        // The message is set as plain text, so only the link view gets clickable spans.
        mMessageView.setText(message);
    }

    private void showCounts(DbPostModel postModel) {
        // update the like count
        updateLikeCount(postModel);

        // and the comment count
        updateCommentCount(postModel);
    }

    /**
     * Consults the postModel to determine likeCount and network type to update
     * the Like Count text.
     *
     * @param postModel
     */
    public void updateLikeCount(DbPostModel postModel) {
        // A null model or like count blanks the text instead of leaving a previous post's count on
        // a reused row.
        if (postModel != null && postModel.getLikeCount() != null) {

            String likeCountText = createLikeCountText(postModel.getSocialNetworkType(), postModel.getLikeCount());
            mLikesCountView.setText(likeCountText);
        } else {

            // The postModel or LikeCount was null; clear the count text
            Log.d("DbPostModel or LikeCount was null");
            mLikesCountView.setText("");
        }
    }

    public String createLikeCountText(SocialNetworkType networkType, Integer likeCount) {
        Integer labelRes = SocialNetworkType.TWITTER == networkType ?
            R.string.profile_post_row_favorites :
            R.string.profile_post_row_likes;

        // The label resource is a format string and the count fills its placeholder. For example,
        // a Twitter post with 12 likes is formatted with the favorites string and 12.
        String likesText = getContext().getString(labelRes, likeCount.intValue());
        return likesText;
    }

    /**
     * Consults the incoming PostModel to determine comment count text based on the network
     * type.  Twitter, for instance, uses 'Reply' instead of 'Comment'
     *
     * @param postModel
     */
    private void updateCommentCount(DbPostModel postModel) {
        // Unlike updateLikeCount, this assumes postModel is non-null, and the comment count goes
        // straight in as the format argument.
        boolean isTwitter =  SocialNetworkType.TWITTER == postModel.getSocialNetworkType();
        Integer labelRes = isTwitter ? R.string.profile_post_row_replies : R.string.profile_post_row_comments;
        mCommentsCountView.setText(getContext().getString(labelRes, postModel.getCommentCount()));
    }

    private void showAttachments(List<SrPostAttachment> attachmentList) {

        // loop through all attachments
        for (final SrPostAttachment attachment : attachmentList) {
            // A null type is skipped here because switching on a null enum throws
            // NullPointerException.
            if (attachment.getType() == null) {
                continue;
            }
            switch (attachment.getType()) {
                case IMAGE:
                    showImage(attachment);
                    break;
                case VIDEO:
                    showVideo(attachment);
                    break;
                case LINK:
                    showLink(attachment);
                    break;
                default:
                    break;
            }
        }
    }

    protected void showImage(SrPostAttachment attachment) {
        final String imageUrl = attachment.getUrlString();
        if (TextUtils.isEmpty(imageUrl)) {
            // An empty URL hides only the ImageView, and the flipper keeps whatever visibility it
            // had.
            mImageView.setVisibility(GONE);

        } else {
            mImageFlipper.setVisibility(VISIBLE);
            mImageView.setVisibility(VISIBLE);
            // Child 0 stays on screen while loading and after a failure; onSuccess flips to child
            // 1.
            mImageFlipper.setDisplayedChild(0);

            // Picasso loads asynchronously and scales the bitmap to fit within 640 by 480 while
            // keeping its aspect ratio, and the callbacks run later on the main thread.
            SrPicassoUtil
                .getPicasso()
                .load(imageUrl)
                .resize(640, 480)
                .centerInside()
                .into(mImageView, new Callback() {
                    @Override public void onSuccess() {
                        mImageFlipper.setDisplayedChild(1);
                    }

                    @Override public void onError() {
                        Log.e("Failed to load image %s: ", imageUrl);
                        mImageFlipper.setDisplayedChild(0);
                    }
                });
        }
    }

    private void hideImage() {
        mImageFlipper.setVisibility(GONE);
        // Clearing the drawable with resource 0 stops a reused row from showing the previous
        // post's picture.
        mImageView.setImageResource(0);
    }

    private void showLink(SrPostAttachment attachment) {
        String url = attachment.getUrlString();
        if (!TextUtils.isEmpty(url)) {
            String linkFormat = getContext().getString(R.string.link);
            // The link resource is formatted with the URL in both of its placeholders.
            // Html.fromHtml turns the result into spans, and LinkMovementMethod makes them
            // tappable.
            String link = String.format(linkFormat, url, url);
            mLinkView.setMovementMethod(LinkMovementMethod.getInstance());
            mLinkView.setText(Html.fromHtml(link));
            mLinkView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLink() {
        mLinkView.setVisibility(GONE);
    }

    private void showVideo(SrPostAttachment attachment) {
        Log.v("TODO - Show Video attachment");
    }

    private void showCheckin(SrPostAttachment.Place place) {
        mCheckinIconView.setVisibility(View.VISIBLE);
        // The fallback label is used whenever the place name is null or empty, so the place line
        // is always shown with some text.
        String placeLabel = sViewLocationText;
        if (!TextUtils.isEmpty(place.getName())) {
            placeLabel = place.getName();
        }
        mCheckinPlaceView.setVisibility(View.VISIBLE);
        mCheckinPlaceView.setText(placeLabel);

        // An empty address hides its line entirely instead of showing a blank row under the place
        // name.
        if (!TextUtils.isEmpty(place.getAddress())) {
            mCheckinAddressView.setVisibility(VISIBLE);
            mCheckinAddressView.setText(place.getAddress());
        } else {
            mCheckinAddressView.setVisibility(GONE);
        }
    }

    private void hideCheckin() {
        mCheckinIconView.setVisibility(View.GONE);
        mCheckinPlaceView.setVisibility(View.GONE);
        mCheckinAddressView.setVisibility(View.GONE);
    }

    /**
     * Hides the image, link and checkin views so a reused row starts empty. Call it before
     * updateView for a new post, since showAttachments never hides anything.
     */
    public void reset() {
        hideImage();
        hideLink();
        hideCheckin();
    }

    @OnClick({ R.id.profile_post_row_checkin_icon, R.id.profile_post_row_checkin_container })
    protected void onCheckinClick() {
        // Passes the current model's place, which is null when the post has no checkin; mPostModel
        // and mListener must both be set.
        mListener.onCheckinClick(mPostModel.getCheckinPlace());
    }

    @OnClick(R.id.post_row_like)
    public void onLikeClick() {
        // send the click event to the listener, passing the necessary data
        mListener.onLikeClick(this, mPostModel);
    }

    @OnClick(R.id.post_row_comment)
    protected void onCommentClick() {
        mListener.onActionClick(1);
    }

    @OnClick(R.id.post_row_share)
    protected void onShareClick() {
        mListener.onActionClick(1);
    }

    /**
     * Returns a colour resource id. A null type and any network not listed here, such as
     * WELDERO, fall back to black.
     */
    private Integer getColorForNetwork(SocialNetworkType networkType) {
        Integer colorRes = DEFAULT_NETWORK_COLOR;
        if (networkType == null) {
            return colorRes;
        }

        switch (networkType) {
            case FACEBOOK:
                colorRes = R.color.post_row_text_facebook;
                break;
            case TWITTER:
                colorRes = R.color.post_row_text_twitter;
                break;
            case FOURSQUARE:
                colorRes = R.color.post_row_text_foursquare;
                break;
            case INSTAGRAM:
                colorRes = R.color.post_row_text_instagram;
                break;
            case LINKEDIN:
                colorRes = R.color.post_row_text_linkedin;
                break;
            case GOOGLE:
                colorRes = R.color.post_row_text_google;
                break;
        }
        return colorRes;
    }

    public void setListener(SocialFeedRowView.SocialFeedClickListener listener) {
        mListener = listener;
    }

    public DbPostModel getModel() {
        return mPostModel;
    }

    public Button getLikeButton() {
        return mLikeButton;
    }

    public Button getCommentButton() {
        return mCommentButton;
    }

    public TextView getLikesCountView() {
        return mLikesCountView;
    }

    public TextView getCommentCountView() {
        return mCommentsCountView;
    }

    /**
     * These are the callbacks a row raises. onCommentButtonClick carries only the network type and
     * post ID, so the receiver needs no reference to the row.
     */
    public interface SocialFeedClickListener {
        public void onCheckinClick(SrPostAttachment.Place place);
        public void onLikeClick(SocialFeedRowView view, DbPostModel postModel);
        public void onCommentButtonClick(SocialNetworkType networkType, String postId);
        public void onActionClick(int id);
    }

    // TODO - add fullscreen image view, video view
}
