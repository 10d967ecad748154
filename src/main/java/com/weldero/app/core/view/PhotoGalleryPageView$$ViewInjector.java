/*
 * Looks up the required image view of a PhotoGalleryPageView by id and stores it in the page's
 * field; reset sets that field back to null.
 */
package com.weldero.app.core.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class PhotoGalleryPageView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PhotoGalleryPageView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_gallery_page_image, "field 'mImageView'");
    target.mImageView = (ImageView) view;
  }

  public static void reset(PhotoGalleryPageView target) {
    target.mImageView = null;
  }
}
