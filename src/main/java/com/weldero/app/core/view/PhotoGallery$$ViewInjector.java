/*
 * Binds the two child views of a PhotoGallery, its pager and its circle page indicator, by id from
 * a source view into the gallery's fields.
 */
package com.weldero.app.core.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.viewpagerindicator.CirclePageIndicator;

public class PhotoGallery$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PhotoGallery target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_gallery_pager, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.photo_gallery_indicator, "field 'mPageIndicator'");
    target.mPageIndicator = (CirclePageIndicator) view;
  }

  /**
   * Nulls both fields so the gallery no longer holds its child views.
   */
  public static void reset(PhotoGallery target) {
    target.mPager = null;
    target.mPageIndicator = null;
  }
}
