/*
 * Shows one gallery page as a flipper with progress, image and error children. loadImage shows the
 * progress child, turns the photo URL into a resized imgix URL for the page type and hands it to
 * Picasso, whose callback flips to the image or error child. Screen width and photo height are
 * read once into static fields shared by every page.
 */
package com.weldero.app.core.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrImgixUrlUtil;
import com.weldero.imigxor.Imgixor;
import com.weldero.imigxor.Params;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PhotoGalleryPageView extends SafeViewFlipper {

  private static final AndroidLogger Log = AndroidLogger.get(PhotoGalleryPageView.class);

  /**
   * Child positions in the inflated page layout; these indices must match the order of its
   * progress, image and error children.
   */
  private static final int INDEX_PROGRESS = 0;
  private static final int INDEX_IMAGE = 1;
  private static final int INDEX_ERROR = 2;

  /**
   * Filled by the first page built and reused by all later pages in the process, so every URL is
   * sized from that first reading.
   */
  private static Integer sPhotoHeight;
  private static Integer sScreenWidth;

  @InjectView(R.id.photo_gallery_page_image)
  protected ImageView mImageView;

  public PhotoGalleryPageView(Context context) {
    super(context);
    init(context);
  }

  public PhotoGalleryPageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    inflate(context, R.layout.core_merge_gallery_page, this);
    ButterKnife.inject(this);
    if (sScreenWidth == null) {
      // The context must be an Activity here, or the cast throws a ClassCastException.
      Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      sScreenWidth = size.x;
    }
    if (sPhotoHeight == null) {
      sPhotoHeight = (int) getContext().getResources().getDimension(R.dimen.profile_header_photo_height);
    }
  }

  /**
   * An empty or null URL shows the error child and starts no request.
   */
  public void loadImage(String imageUrl, int pageType) {
    if (TextUtils.isEmpty(imageUrl)) {
      Log.w("Empty imageUrl");
      showError();
    } else {
      showProgress();
      String photoUrl = parseUrlForPageType(imageUrl, pageType);
      // The callback gets the unconverted URL, so a failure log shows the photo's own address
      // rather than the sized one.
      Picasso.with(getContext()).load(photoUrl).into(mImageView, buildImageCallback(imageUrl));
    }
  }

  private String parseUrlForPageType(String imageUrl, int pageType) {
    String photoUrl;
    switch (pageType) {
      // Value 0 is PhotoGallery.CROP_FACE: width is the screen width and height the header photo
      // height, cropped around faces; any other value, FILL_WIDTH included, sets only the width.
      case 0:
        photoUrl = new Imgixor.Builder(SrImgixUrlUtil.parseEncodedBaseUrl(imageUrl))
                .width(sScreenWidth)
                .height(sPhotoHeight)
                .fit(Params.Fit.CROP)
                .crop(Params.Crop.FACES)
                .format(Params.Format.WEBP)
                .buildUrl();
        break;
      default: // FILL WIDTH
        photoUrl = new Imgixor.Builder(SrImgixUrlUtil.parseEncodedBaseUrl(imageUrl))
                .width(sScreenWidth)
                .fit(Params.Fit.CROP)
                .format(Params.Format.WEBP)
                .buildUrl();
        break;
    }
    return photoUrl;
  }

  public void showProgress() {
    setDisplayedChild(INDEX_PROGRESS);
  }

  public void showImage() {
    setDisplayedChild(INDEX_IMAGE);
  }

  private void showError() {
    setDisplayedChild(INDEX_ERROR);
  }

  private Callback buildImageCallback(final String imageUrl) {
    return new Callback() {
      @Override
      public void onSuccess() {
        showImage();
      }

      @Override
      public void onError() {
        Log.e("Failed to load Page: %s", imageUrl);
        showError();
      }
    };
  }
}
