/*
 * Builds an image-service URL for a user's map pin. The photo URL given to photo is decoded to a
 * base URL by SrImgixUrlUtil, then requested as a square, cropped, ellipse-masked image of the
 * inner pin width. That pixel width is computed from 26 dp by the first builder created and cached
 * statically for all later ones.
 */
package com.weldero.app.map.util;

import android.content.Context;
import android.os.Build;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;
import com.weldero.app.util.SrImgixUrlUtil;
import com.weldero.imigxor.Imgixor;
import com.weldero.imigxor.Params;

public class UserPinUrlBuilder {

  private static final int INNER_PIN_WIDTH_DP = 26;
  private static final AndroidLogger Log = AndroidLogger.get(UserPinUrlBuilder.class);

  private String mImageUrl;
  private static Integer sInnerPinWidthPx;

  public UserPinUrlBuilder(Context context) {
    if (sInnerPinWidthPx == null) {
      Float innerPinWidthPx = DpUtil.dpToPx(context, INNER_PIN_WIDTH_DP);
      sInnerPinWidthPx = innerPinWidthPx.intValue();
    }
  }

  public UserPinUrlBuilder photo(String image) {
    mImageUrl = image;
    return this;
  }

  public String buildUrl() {
    final String baseUrl = SrImgixUrlUtil.parseEncodedBaseUrl(mImageUrl);
    // When the photo URL cannot be parsed, the error is logged and null is returned in place of a
    // URL.
    if (baseUrl == null) {
      Log.e("Failed to build UserPin base URL");
    } else {
      // Width and height both use the cached pixel size; WebP is requested on API 17 and above,
      // PNG below.
      return new Imgixor.Builder(baseUrl)
          .width(sInnerPinWidthPx)
          .height(sInnerPinWidthPx)
          .fit(Params.Fit.CROP)
          .ellipseMask()
          .format(Build.VERSION.SDK_INT >= 17 ? Params.Format.WEBP : Params.Format.PNG)
          .buildUrl();
    }
    return null;
  }
}
