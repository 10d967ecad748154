package com.weldero.app.user.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v1.model.SrPostAttachment;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.core.view.SocialUserImageView;
import com.weldero.app.user.controller.SocialProfileController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.data.model.DbPostModel;
import com.squareup.picasso.Callback;

import java.util.List;

/**
 * <pre>
 * A basic row view for a single social post
 * </pre>
 */
public class DeprSocialPostRowView extends FrameLayout implements HasModel<DbPostModel>, HasController<SocialProfileController> {
    /**
     * Basic row view for one social post, split into setController, then setModel, then
     * updateView. Clicks are forwarded to the SocialProfileController.
     */
    private static final AndroidLogger Log = AndroidLogger.get(DeprSocialPostRowView.class);
    private static final String DATE_FORMAT = "MM.dd.yy";
    private static final String TIME_FORMAT = "HH:mm:ss";
    /**
     * This is a color resource id, not a resolved color. showName resolves it through
     * getResources().getColor().
     */
    private static final int DEFAULT_NETWORK_COLOR = R.color.black;

    // the data to populate the view
    private SocialProfileController mController;
    private DbPostModel mPostModel;

    // Views
    @InjectView(R.id.post_row_social_user_image) protected SocialUserImageView mSocialUserImageView;
    @InjectView(R.id.post_row_name) protected TextView mNameView;
    @InjectView(R.id.post_row_date_created) protected TextView mDateCreatedView;
    @InjectView(R.id.post_row_message) protected TextView mMessageView;
    @InjectView(R.id.post_row_attachment_link) protected TextView mLinkView;
    @InjectView(R.id.post_row_image_flipper) protected SafeViewFlipper mImageFlipper;
    @InjectView(R.id.post_row_image) protected ImageView mImageView;
    @InjectView(R.id.post_row_likes_count) protected TextView mLikesCountView;
    @InjectView(R.id.post_row_comments_count) protected TextView mCommentsCountView;
    @InjectView(R.id.profile_post_row_checkin_icon) protected ImageView mCheckinIconView;
    @InjectView(R.id.profile_post_row_checkin_place) protected TextView mCheckinPlaceView;
    @InjectView(R.id.profile_post_row_checkin_address) protected TextView mCheckinAddressView;
    @InjectView(R.id.post_row_like) protected Button mLikeButton;
    @InjectView(R.id.post_row_comment) protected Button mCommentButton;
    @InjectView(R.id.post_row_share) protected TextView mShareView;

    /**
     * Read once in init() and used as the check-in label when a place has no name.
     */
    private String sViewLocationText;

    public DeprSocialPostRowView(Context context) {
        super(context);
        init(context);
    }

    public DeprSocialPostRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeprSocialPostRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {
        // Inflating and injecting must come before any use of the @InjectView fields. Injection
        // fails if the layout lacks any of the required ids.
        inflate(context, R.layout.profile_merge_post_row, this);
        ButterKnife.inject(this);
        sViewLocationText = context.getString(R.string.profile_post_row_view_location);
    }

    // SETTERS
    @Override
    public void setController(SocialProfileController controller) { mController = controller; }

    /**
     * The controller must be set first because the click handlers call it. The model is only
     * stored here, and nothing is drawn until updateView().
     */
    @Override
    public void setModel(DbPostModel model) {
        if (mController == null) {
            throw new IllegalStateException("Controller must be set before model");
        }
        mPostModel = model;
    }

    /** following data binding style, this will update the view with the set model {@link #setModel(com.weldero.data.model.DbPostModel)} */
    public void updateView() {
        // update image
        mSocialUserImageView.showPicture(mPostModel.getSocialNetworkType(), mPostModel.getProfileImage());

        // set the name and name color
        showName(mPostModel.getData().getName(), getColorForNetwork(mPostModel.getSocialNetworkType()));

        // show created on
        showCreatedOn(mPostModel.getData().getCreatedOn());

        // set checkin if present
        if (mPostModel.getCheckinPlace() != null) {
            showCheckin(mPostModel.getCheckinPlace());
        } else {
            hideCheckin();
        }

        // set the message
        showMessage(mPostModel.getData().getMessage());

        // add any additional features
        showAttachments(mPostModel.getAttachments());

        // setup how a user can interact with this post - helper makes it easier
        updateActionButtons(mPostModel);

        // update numbers of interactions
        showCounts(mPostModel);
    }

    /**
     * Enabled state and visibility follow the post's own canLike, canComment and canShare flags.
     * Label wording depends only on whether the network is Twitter.
     */
    private void updateActionButtons(DbPostModel postModel) {
        SocialNetworkType type = postModel.getSocialNetworkType();
        updateLikeButton(type, postModel.canLike(), postModel.getDoesLike());

        // -- now update Comment Views
        setupCommentButton(type, postModel.canComment());

        // now update share view
        showShareView(type, postModel.canShare());
    }

    /**
     * Calls {@link #updateLikeButton(com.weldero.api.v1.type.SocialNetworkType, boolean, boolean)} using info directly from postModel
     *
     * @param postModel
     */
    public void updateLikeButton(DbPostModel postModel) {
        SocialNetworkType type = postModel.getSocialNetworkType();
        updateLikeButton(type, postModel.canLike(), postModel.getDoesLike());
    }

    /**
     * Can query if the current user likes the post and allows them to like it
     *
     * @param type the social network type
     * @param canLike if the user can like
     * @param doesLike if the user does like
     */
    public void updateLikeButton(SocialNetworkType type, boolean canLike, boolean doesLike) {
        // The text is set even when liking is not allowed. The 0.3 alpha below marks the disabled
        // state as well as setEnabled.
        String likeText = createLikeText(type, doesLike);
        setLikeText(likeText);

        // -- now set the enabled/disabled states (can Like)
        mLikeButton.setAlpha(canLike ? 1.0f : 0.3f);
        mLikeButton.setEnabled(canLike);
    }

    /** helper will determine if current network type allows for reply/comments */
    public void setupCommentButton(SocialNetworkType type, boolean canComment) {
        setCommentText(type);

        // -- now set the enabled/disabled states (can Comment)
        mCommentButton.setAlpha(canComment ? 1.0f : 0.3f);
        mCommentButton.setEnabled(canComment);
        // This replaces the listener attached at injection time. After it runs, a comment tap goes
        // to onCommentButtonClick instead of onCommentClick.
        mCommentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read at click time, so a row rebound to another post reports that
                // post's network and id.
                mController.onCommentButtonClick(getModel().getSocialNetworkType(), getModel().getPostId());
            }
        });
    }

    /** set the text for the comment button */
    public void setCommentText(SocialNetworkType type) {
        String label = getCommentLabelForNetwork(type);
        mCommentButton.setText(label);
    }

    public String getCommentLabelForNetwork(SocialNetworkType type) {
        // Twitter gets the reply label. Every other type, including null, gets the comment label.
        int labelRes = type == SocialNetworkType.TWITTER ? R.string.profile_post_row_reply : R.string.profile_post_row_comment;
        return getResources().getString(labelRes);
    }

    private void showShareView(SocialNetworkType type, boolean canShare) {
        if (canShare) {
            // show the view and set text
            mShareView.setVisibility(View.VISIBLE);
            mShareView.setText(getShareTextForType(type));
        } else {
            // GONE rather than INVISIBLE, so a post that can't be shared leaves no gap.
            mShareView.setVisibility(View.GONE);
        }
    }

    public String getShareTextForType(SocialNetworkType type) {
        int labelRes = type == SocialNetworkType.TWITTER ? R.string.profile_post_row_retweet : R.string.profile_post_row_share;
        return getResources().getString(labelRes);
    }

    /** This method will SET the text of the like button */
    private void setLikeText(String likeText) {
        mLikeButton.setText(likeText);
    }

    /** will return the desired like text for the current network and doesLike flag. Uses the like/unlike text for every network other than twitter */
    public String createLikeText(SocialNetworkType type, boolean doesLike) {
        // -- if doesLike then the text should be "Unlike" or "Undo Favorite"...if !doesLike then the text should be "Like" or "Favorite"
        String likeText;
        // Only Twitter uses favorite wording. Null and every other type get like or unlike.
        if (SocialNetworkType.TWITTER == type) {
            likeText = getContext().getString(doesLike ? R.string.profile_post_row_unfavorite : R.string.profile_post_row_favorite);
        } else {
            likeText = getContext().getString(doesLike ? R.string.profile_post_row_unlike : R.string.profile_post_row_like);
        }
        return likeText;
    }

    private void showName(String name, int colorRes) {
        // show the name in the text view
        mNameView.setText(name);

        // set the name color for the network type
        mNameView.setTextColor(getContext().getResources().getColor(colorRes));
    }

    /**
     * createdOn is in seconds and is multiplied to milliseconds, e.g. 90 s becomes 90,000 ms.
     * Unboxing makes a null createdOn throw NullPointerException.
     */
    private void showCreatedOn(Long createdOn) {
        // create pretty date and time (createdOn is in seconds)
        long hammertime = createdOn * 1000L;
        // Produces the date part, a comma and a space, then a 24-hour time, in the shape
        // "MM.dd.yy, HH:mm:ss".
        String dateString = DateTimeUtil.createPrettyDateFromHammertime(hammertime, DATE_FORMAT)
            + ", " + DateTimeUtil.createPrettyTimeFromHammertime(hammertime, TIME_FORMAT);
        mDateCreatedView.setText(dateString);
    }

    private void showMessage(String message) { mMessageView.setText(message); }

    private void showCounts(DbPostModel postModel) {
        // show likes count
        updateLikeCount(postModel);

        // show comments count
        updateCommentCount(postModel);
    }

    public void updateLikeCount(DbPostModel postModel) {
        // first do null check make sure we got counts. If not clear the text
        if (postModel == null || postModel.getLikeCount() == null) {
            Log.d("DbPostModel or LikeCount was null");
            mLikesCountView.setText("");
        } else {
            String likeCountText = createLikeCountText(postModel.getSocialNetworkType(), postModel.getLikeCount());
            mLikesCountView.setText(likeCountText);
        }
    }

    /** returns String of like count */
    public String createLikeCountText(SocialNetworkType type, Integer count) {
        // The count is passed as a format argument, so the string resource has to take one.
        Integer likeLabelRes = type == SocialNetworkType.TWITTER ? R.string.profile_post_row_favorites : R.string.profile_post_row_likes;
        return getContext().getString(likeLabelRes, count);
    }

    /**
     * This method will set the count for comments or replies on it's respective view
     *
     * @param postModel current post model
     */
    private void updateCommentCount(DbPostModel postModel) {
        // determine if it is twitter or not so that we can add the correct label
        boolean isTwitter = SocialNetworkType.TWITTER == postModel.getSocialNetworkType();
        // The comment count is passed as a format argument as is, so the resource has to take one.
        Integer commentLabelRes = isTwitter ? R.string.profile_post_row_replies : R.string.profile_post_row_comments;
        mCommentsCountView.setText(getContext().getString(commentLabelRes, postModel.getCommentCount()));
    }

    /**
     * The list must be non-null. Attachment types other than IMAGE, VIDEO and LINK are ignored.
     * This only makes views visible and never hides them, so call reset() before rebinding a
     * reused row. With several images or links, the last one processed is what stays shown.
     */
    private void showAttachments(List<SrPostAttachment> attachmentList) {
        for (SrPostAttachment attachment : attachmentList) {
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
            }
        }
    }

    protected void showImage(final SrPostAttachment attachment) {
        final String imageUrl = attachment.getUrlString();

        // An empty URL returns before the flipper is made visible or any load starts.
        if (TextUtils.isEmpty(imageUrl)) {
            // hide image view - image url is not set
            mImageView.setVisibility(View.GONE);
            return;
        }
        mImageView.setVisibility(View.VISIBLE);
        mImageFlipper.setVisibility(View.VISIBLE);
        // Child 0 stays displayed until the load succeeds. onError switches back to it.
        mImageFlipper.setDisplayedChild(0);

        // resize plus centerInside scales the bitmap to fit within 640x480 while keeping its
        // aspect ratio, e.g. 1280x720 becomes 640x360.
        SrPicassoUtil.getPicasso()
               .load(imageUrl)
               .resize(640, 480)
               .centerInside()
               .into(mImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        mImageFlipper.setDisplayedChild(1);
                    }

                    @Override
                    public void onError() {
                        Log.e("Failed to load image %s: ", imageUrl);
                        mImageFlipper.setDisplayedChild(0);
                    }
                });
    }

    private void hideImage() {
        mImageFlipper.setVisibility(View.GONE);
        // Resource id 0 clears the drawable so a reused row doesn't keep the previous image.
        mImageView.setImageResource(0);
    }

    private void showLink(SrPostAttachment attachment) {
        String url = attachment.getUrlString();
        // An empty URL leaves the link view as it was.
        if (!TextUtils.isEmpty(url)) {
            String linkFormat = getContext().getString(R.string.link);
            // escape the url so it can't inject markup into the html
            String safeUrl = TextUtils.htmlEncode(url);
            // The escaped URL fills both format arguments of the link string.
            String link = String.format(linkFormat, safeUrl, safeUrl);
            // Without LinkMovementMethod, the anchor from Html.fromHtml would render but not
            // respond to taps.
            mLinkView.setMovementMethod(LinkMovementMethod.getInstance());
            mLinkView.setText(Html.fromHtml(link));
            mLinkView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLink() {
        mLinkView.setVisibility(View.GONE);
    }

    private void showVideo(SrPostAttachment attachment) {
        Log.v("TODO - Show Video attachment");
    }

    private void showCheckin(SrPostAttachment.Place place) {
        mCheckinIconView.setVisibility(View.VISIBLE);
        String placeName = sViewLocationText;
        if (!TextUtils.isEmpty(place.getName())) {
            placeName = place.getName();
        }
        mCheckinPlaceView.setVisibility(View.VISIBLE);
        mCheckinPlaceView.setText(placeName);
        // The address view is shown only for a non-empty address.
        if (!TextUtils.isEmpty(place.getAddress())) {
            mCheckinAddressView.setVisibility(View.VISIBLE);
            mCheckinAddressView.setText(place.getAddress());
        } else {
            mCheckinAddressView.setVisibility(View.GONE);
        }
    }

    private void hideCheckin() {
        mCheckinIconView.setVisibility(View.GONE);
        mCheckinPlaceView.setVisibility(View.GONE);
        mCheckinAddressView.setVisibility(View.GONE);
    }

    /**
     * Hides everything that showAttachments and showCheckin can reveal.
     */
    public void reset() {
        hideImage();
        hideLink();
        hideCheckin();
    }

    // Butter Knife OnClick Handlers
    @OnClick({R.id.profile_post_row_checkin_icon, R.id.profile_post_row_checkin_container})
    protected void onCheckinClick() {
        // Bound to both the check-in icon and its container.
        mController.onCheckinClick(mPostModel.getCheckinPlace());
    }

    @OnClick(R.id.post_row_like)
    public void onLikeClick() {
        mController.onLikeClick(this, mPostModel);
    }

    @OnClick(R.id.post_row_comment)
    protected void onCommentClick() {
        // Runs only until setupCommentButton replaces this button's listener.
        mController.onActionClick(1);
    }

    @OnClick(R.id.post_row_share)
    protected void onShareClick() {
        mController.onActionClick(1);
    }

    /**
     * Returns a color resource id. A null type, and any type without a case such as WELDERO,
     * gets DEFAULT_NETWORK_COLOR.
     */
    private Integer getColorForNetwork(SocialNetworkType type) {
        Integer color;
        if (type == null) {
            color = DEFAULT_NETWORK_COLOR;
        } else {
            switch (type) {
                case FACEBOOK:
                    color = R.color.post_row_text_facebook;
                    break;
                case TWITTER:
                    color = R.color.post_row_text_twitter;
                    break;
                case FOURSQUARE:
                    color = R.color.post_row_text_foursquare;
                    break;
                case INSTAGRAM:
                    color = R.color.post_row_text_instagram;
                    break;
                case LINKEDIN:
                    color = R.color.post_row_text_linkedin;
                    break;
                case GOOGLE:
                    color = R.color.post_row_text_google;
                    break;
                default:
                    color = DEFAULT_NETWORK_COLOR;
            }
        }
        return color;
    }

    public DbPostModel getModel() { return mPostModel; }

    public Button getLikeButton() { return mLikeButton; }

    public Button getCommentButton() { return mCommentButton; }

    public TextView getLikesCountView() { return mLikesCountView; }

    public TextView getCommentCountView() { return mCommentsCountView; }
}
