/*
 * Converts between density-independent pixels and physical pixels using the display's densityDpi
 * divided by the 160 dpi baseline. It also reports the default display's size in pixels.
 */
package com.weldero.app.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DpUtil {

    public static float dpToPx(Context context, float inputDp) {
        int dpi = getDensityDpi(context);
        // Example: at 480 dpi the factor is 3, so 10 dp gives 30 px.
        return (dpi / 160f) * inputDp;
    }

    public static float pxToDp(Context context, float inputPx) {
        int dpi = getDensityDpi(context);
        return inputPx / (dpi / 160f);
    }

    private static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static Point getScreenDimensions(Context context) {
        Point point = new Point();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(point);

        return point;
    }
}
