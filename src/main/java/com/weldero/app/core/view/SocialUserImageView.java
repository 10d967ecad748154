/*
 * Shows a user's photo cropped to a circle with a small icon for the social network it came from.
 * Constructors that get attributes read the photo width and height from styled attributes and
 * apply them to the photo view's layout params. showPicture loads the photo through the shared
 * Picasso instance and sets the icon from a static map keyed by network type, falling back to a
 * default icon.
 */
package com.weldero.app.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.stats.view.CircleTransformation;
import com.weldero.app.util.SrPicassoUtil;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.Map;

public class SocialUserImageView extends FrameLayout {

  /**
   * Icon for each known network; any type missing from these seven entries gets the default icon.
   */
  private static Map<SocialNetworkType, Integer> sNetworkIconResMap = new HashMap<SocialNetworkType, Integer>();
  static {
    sNetworkIconResMap.put(SocialNetworkType.FACEBOOK, R.drawable.ic_facebook);
    sNetworkIconResMap.put(SocialNetworkType.TWITTER, R.drawable.ic_twitter);
    sNetworkIconResMap.put(SocialNetworkType.INSTAGRAM, R.drawable.ic_instagram);
    sNetworkIconResMap.put(SocialNetworkType.FOURSQUARE, R.drawable.ic_foursquare);
    sNetworkIconResMap.put(SocialNetworkType.GOOGLE, R.drawable.ic_google_plus);
    sNetworkIconResMap.put(SocialNetworkType.LINKEDIN, R.drawable.ic_linkedin);
    sNetworkIconResMap.put(SocialNetworkType.WELDERO, R.drawable.ic_weldero);
  }

  /**
   * Fallback for both photo dimensions when the attribute is absent from the XML.
   */
  private static final float sDefaultPhotoSizeDp = 62f;
  private static final Integer sDefaultSocialIcon = R.drawable.ic_launcher;
  private static final int sDefaultImageRes = R.drawable.user_placeholder_anonymous;

  @InjectView(R.id.social_user_image_network)
  protected ImageView mNetworkImageView;

  @InjectView(R.id.social_user_image_user_image)
  protected ImageView mPhotoView;

  private float mPhotoWidth;
  private float mPhotoHeight;

  /**
   * This constructor reads no attributes, so the photo view keeps the size from the inflated
   * layout.
   */
  public SocialUserImageView(Context context) {
    super(context);
    init(context);
  }

  public SocialUserImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public SocialUserImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  protected void init(Context context) {
    inflate(context, R.layout.user_merge_social_image, this);
    ButterKnife.inject(this);
  }

  private void init(Context context, AttributeSet attrs) {
    // Inflation and injection come first because adjustPhotoSize needs mPhotoView to be set.
    init(context);
    TypedArray typed = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SocialUserImageView, 0, 0);
    try {
      mPhotoWidth = typed.getDimension(0, sDefaultPhotoSizeDp);
      mPhotoHeight = typed.getDimension(1, sDefaultPhotoSizeDp);
    } finally {
      typed.recycle();
    }
    adjustPhotoSize();
  }

  private void adjustPhotoSize() {
    // A zero dimension leaves the layout's own size in place.
    if (mPhotoHeight != 0 && mPhotoWidth != 0) {
      ViewGroup.LayoutParams params = mPhotoView.getLayoutParams();
      params.height = (int) mPhotoHeight;
      params.width = (int) mPhotoWidth;
      mPhotoView.setLayoutParams(params);
      invalidate();
      requestLayout();
    }
  }

  /**
   * Shows the anonymous placeholder until loaded, center-crops to the view size measured by fit
   * and draws the result as a circle; subclasses can override this to change the request.
   */
  protected RequestCreator buildPicassoRequest(SocialNetworkType socialNetworkType, String pictureUrl) {
    return SrPicassoUtil.getPicasso()
                       .load(pictureUrl)
          .placeholder(R.drawable.user_placeholder_anonymous)
          .centerCrop()
          .transform(new CircleTransformation(1))
          .fit();
  }

  public void showPicture(SocialNetworkType socialNetworkType, String pictureUrl) {
    RequestCreator requestCreator = buildPicassoRequest(socialNetworkType, pictureUrl);
    requestCreator.into(mPhotoView);
    mNetworkImageView.setImageResource(getIconRes(socialNetworkType));
  }

  public void showPicture(Integer socialNetwork, String pictureUrl) {
    // An integer with no matching type throws instead of showing a picture.
    SocialNetworkType socialNetworkType = SocialNetworkType.typeForInteger(socialNetwork);
    if (socialNetworkType == null) {
      throw new IllegalArgumentException("No SocialNetworkType for " + socialNetwork);
    } else {
      showPicture(socialNetworkType, pictureUrl);
    }
  }

  private int getIconRes(SocialNetworkType socialNetworkType) {
    // A null type also finds no entry and gets the default icon.
    Integer res = sNetworkIconResMap.get(socialNetworkType);
    if (res == null) {
      res = sDefaultSocialIcon;
    }
    return res;
  }
}
