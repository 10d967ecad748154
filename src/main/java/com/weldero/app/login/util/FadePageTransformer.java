/*
 * Fades ViewPager pages as they scroll. A page is fully hidden at one page away or more and fully
 * opaque when centered; in between, its alpha is the square of one minus the distance.
 */
package com.weldero.app.login.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.weldero.api.v1.log.Logger;
import com.weldero.app.util.AndroidLogger;

public class FadePageTransformer implements ViewPager.PageTransformer {

    private static final Logger Log = AndroidLogger.get(FadePageTransformer.class);

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1.0F || position >= 1.0F) {
            page.setAlpha(0.0F);
        } else if( position == 0.0F ) {
            page.setAlpha(1.0F);
        } else {
            // position is between -1.0F & 0.0F OR 0.0F & 1.0F
            float interpolation = 1.0f - Math.abs(position);
            // Squaring makes the page fade faster as it leaves the center: position 0.5 gives (1 -
            // 0.5)² = 0.25 alpha.
            interpolation *= interpolation;
            page.setAlpha(interpolation);
        }
    }

    Interpolator interpolator = new AccelerateDecelerateInterpolator();
}
