package com.weldero.app.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.ProfilePhoto;
import com.weldero.app.R;
import com.weldero.app.login.adapter.LayoutPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Pager to allow the swiping of a series of image views.
 */
public class PhotoGallery extends FrameLayout {

  /**
   * Image shown by showNotSharing in place of the user's own photos.
   */
  private static final String ANONYMOUS_USER_IMAGE_URL = "https://files.example/anonymous_large.png";

  /** Fills the width and crops to the photo height around faces */
  public static final int CROP_FACE = 0;
  /** Fills the width without a fixed height */
  public static final int FILL_WIDTH = 1;

  @InjectView(R.id.photo_gallery_pager)
  protected ViewPager mPager;
  @InjectView(R.id.photo_gallery_indicator)
  protected CirclePageIndicator mPageIndicator;

  private PhotoPagerAdapter mPhotoPagerAdapter;
  private OnPhotoClickListener mPhotoClickListener;

  /**
   * Either CROP_FACE or FILL_WIDTH. PhotoGalleryPageView treats any value other than CROP_FACE as
   * FILL_WIDTH.
   */
  private int mPageType;

  /**
   * This is the only constructor, so the gallery is meant to be inflated from XML. The injected
   * views are bound in onFinishInflate, not here.
   */
  public PhotoGallery(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.getTheme().obtainStyledAttributes(
            attrs,
            R.styleable.PhotoGallery,
            0, 0);
    try {
      // First attribute of the PhotoGallery styleable. It falls back to FILL_WIDTH when the XML
      // leaves it unset.
      mPageType = a.getInt(0, FILL_WIDTH);
    } finally {
      // Recycled in finally so the TypedArray is released even if reading the attribute throws.
      a.recycle();
    }
    // Merges the pager and indicator into this frame so that onFinishInflate can bind them.
    inflate(context, R.layout.core_merge_photo_gallery, this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // After this, getCurrentPhoto returns null, and getPhotoCount and notifyPhotosChanged need
    // photos to be shown again first.
    mPhotoPagerAdapter = null;
  }

  /**
   * Display a list of photos in this gallery.
   * 
   * @param photos images to show
   */
  public void showPhotos(List<ProfilePhoto> photos) {
    initPager(photos);
  }

  /**
   * Display a single profile photo in this gallery. This is a helper that just calls {@link #showPhotos(List)} with a
   * list with one entry.
   * 
   * @param photo image to show
   */
  public void showSingleProfilePhoto(ProfilePhoto photo) {
    // A one-entry list, so initPager leaves the page indicator unattached.
    List<ProfilePhoto> photos = new LinkedList<ProfilePhoto>();
    photos.add(photo);
    showPhotos(photos);
  }

  /**
   * Shows a single photo with the specified URL.
   * 
   * @param imageUrl the uri of the photo to show
   */
  public void showPhoto(String imageUrl) {
    ProfilePhoto photo = new ProfilePhoto();
    photo.setOriginal(imageUrl);
    List<ProfilePhoto> photos = new ArrayList<ProfilePhoto>(1);
    photos.add(photo);
    initPager(photos);
  }

  /**
   * Hides the {@link CirclePageIndicator} so it isn't seen over a non-sharing image, and shows the anonymous image.
   */
  public void showNotSharing() {
    // Nothing in this class makes the indicator visible again.
    hidePageIndicator();
    showPhoto(ANONYMOUS_USER_IMAGE_URL);
  }

  private void hidePageIndicator() {
    mPageIndicator.setVisibility(View.INVISIBLE);
  }

  /**
   * Initialize the pager adapter and its contents.
   * 
   * @param photos list of profile photos to put into the pager adapter
   */
  protected void initPager(List<ProfilePhoto> photos) {
    // The adapter keeps the caller's list itself. Later edits to that list must be followed by
    // notifyPhotosChanged.
    mPhotoPagerAdapter = new PhotoPagerAdapter(photos);
    mPager.setAdapter(mPhotoPagerAdapter);
    // The indicator is only attached for two or more photos. For example, a single photo gets no
    // dots.
    if (photos.size() > 1) {
      mPageIndicator.setViewPager(mPager);
    }
  }

  public ProfilePhoto getCurrentPhoto() {
    ProfilePhoto ret = null;
    // Null before any photos are shown and after the view is detached.
    if (mPager != null && mPhotoPagerAdapter != null) {
      int pos = mPager.getCurrentItem();
      ret = mPhotoPagerAdapter.getPhotoAt(pos);
    }
    return ret;
  }

  public int getCurrentIndex() {
    return mPager.getCurrentItem();
  }

  public class PhotoPagerAdapter extends LayoutPagerAdapter {

    private List<ProfilePhoto> mPhotos;

    public PhotoPagerAdapter(List<ProfilePhoto> photos) {
      // A null list is rejected here rather than failing later in getCount.
      if (photos == null) {
        throw new IllegalArgumentException("Photo list must not be null");
      }
      mPhotos = photos;
    }

    @Override
    protected View getView(ViewGroup container, int position) {
      // Every page is inflated anew and scaled with this gallery's page type.
      final ProfilePhoto photo = mPhotos.get(position);
      PhotoGalleryPageView photoPageView = (PhotoGalleryPageView) LayoutInflater.from(getContext())
              .inflate(R.layout.core_item_photo_page, container, false);
      photoPageView.loadImage(photo.getOriginal(), mPageType);
      photoPageView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // The listener is read at click time, so a listener set after the pages were built is
          // still called.
          onPhotoClick(photo);
        }
      });
      return photoPageView;
    }

    @Override
    public View getItemAt(int position) {
      return super.getItemAt(position);
    }

    @Override
    public int getCount() {
      return mPhotos.size();
    }

    public ProfilePhoto getPhotoAt(int position) {
      return mPhotos.get(position);
    }
  }

  private void onPhotoClick(ProfilePhoto photo) {
    if (mPhotoClickListener != null) {
      mPhotoClickListener.onPhotoClick(photo);
    }
  }

  public int getPhotoCount() {
    return mPhotoPagerAdapter.getCount();
  }

  /**
   * Scrolls to the photo with the specified index. This will call {@link #moveToPhoto(int, boolean)} with the value of
   * true for smoothScroll. This has no immediate effect if the layout has not yet completed.
   * 
   * @param index the index of the photo to scroll to
   */
  public void moveToPhoto(int index) {
    moveToPhoto(index, true);
  }

  /**
   * Scrolls to the photo with the specified index. This has no immediate effect if the layout has not yet completed.
   * 
   * @param index index of the photo to scroll to
   * @param smoothScroll determines whether this should scroll with animation or immediately
   */
  public void moveToPhoto(int index, boolean smoothScroll) {
    mPager.setCurrentItem(index, smoothScroll);
  }

  /**
   * Sets the listener for when a new page has been selected.
   * 
   * @param listener listener to be called on page changes
   */
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    // ViewPager keeps only one such listener, so this replaces any earlier one.
    mPager.setOnPageChangeListener(listener);
  }

  public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener) {
    mPhotoClickListener = photoClickListener;
  }

  /**
   * Simple listener that can be set on the {@link PhotoGallery}. It is called when the user clicks an image.
   */
  public interface OnPhotoClickListener {
    void onPhotoClick(ProfilePhoto photo);
  }

  public void notifyPhotosChanged() {
    // Call after changing the list given to showPhotos. Photos must have been shown first.
    mPhotoPagerAdapter.notifyDataSetChanged();
  }
}
