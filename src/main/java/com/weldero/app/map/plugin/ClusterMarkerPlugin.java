/*
 * Shows a map marker for a cluster PinItem, using a white pin with the item's count drawn on it,
 * and moves the camera so a cluster dialog fits on screen when the marker is clicked.
 * loadMarkerBitmap fetches or builds the icon on a background thread, keyed by count in the
 * Picasso cache, then sets it on the marker on the main thread. onMarkerClick sizes the dialog
 * from the count and asks moveTopLeft how far that box overflows the screen. It then notifies the
 * ClusterClickListener either at once or after animating the camera by that offset. Text and
 * circle sizes are static and are read from resources by the first instance that finds them unset.
 */
package com.weldero.app.map.plugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.weldero.api.v2.model.map.PinItem;
import com.weldero.app.R;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.user.fragment.UserClusterDialogFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrFont;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.app.util.ThreadUtil;

import java.util.List;
import java.util.Locale;

public class ClusterMarkerPlugin
        extends AbsMarkerPlugin
        implements GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener {

    private static final AndroidLogger Log = AndroidLogger.get(ClusterMarkerPlugin.class);

    /**
     * Static, so every instance shares it; it is filled from a dimension resource by the first
     * constructor that finds it null.
     */
    private static Float sDefaultTextSize;
    private static Float sCircleSize;

    private PinItem mClusterPinItem;
    /**
     * Cache key for the rendered icon. It depends only on the count, so every cluster with the
     * same count shares one bitmap; for example, count 12 gives pin-item-12.
     */
    private String mPinMarkerBitmapId;
    private List<UserSpec> mUserSpecList;
    private ClusterClickListener mClusterClickListener;

    public void setUserSpecList(List<UserSpec> userSpecList) {
        this.mUserSpecList = userSpecList;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning an empty view rather than null stops the map from falling back to
        // getInfoContents or its default window, so any info window shown for a cluster is blank.
        return new TextView(getContext());
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        //NO INFOWINDOW CLICK ON CLUSTER
    }

    public ClusterMarkerPlugin(PinItem pinItem) {
        super(new LatLng(pinItem.getLocation().getLat(), pinItem.getLocation().getLon()));
        this.mClusterPinItem = pinItem;
        this.mPinMarkerBitmapId = String.format(Locale.ENGLISH, "pin-item-%s", mClusterPinItem.getCount());

        if (sDefaultTextSize == null) {
            sDefaultTextSize = getContext().getResources().getDimension(R.dimen.map_cluster_plugin_text_size);
        }
        if (sCircleSize == null) {
            sCircleSize = getContext().getResources().getDimension(R.dimen.map_cluster_plugin_circle_size);
        }
    }

    /**
     * Ignored, because showMarkerWithBitmap inside loadMarkerBitmap sets the icon directly on the
     * marker.
     */
    @Override
    protected void setBitmap(Bitmap bitmap) {
        // not used here
    }

    private Bitmap createClusterCountBitmap() {
        String clusterCount = String.valueOf(mClusterPinItem.getCount());
        //scale the text for more than 2 digits
        float textSize = sDefaultTextSize;
        if (clusterCount.length() > 2) {
            //20% reduction per digit over 2
            int reduction = 20;
            // Worked example: length 3 gives 1 - 20/100 = 0.8 and length 4 gives 0.6; counts of
            // one or two digits keep the default size.
            float scaleValue = 1.0f - ((clusterCount.length() - 2) * reduction) / 100.0f;
            textSize = sDefaultTextSize * scaleValue;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoded resource must be mutable because the Canvas below draws the count straight
        // into it; that same bitmap is returned and cached.
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.marker_pin_white, options);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(SrFont.LIGHT.getTypeface(getContext()));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect dimension = new Rect();
        paint.getTextBounds(clusterCount, 0, clusterCount.length(), dimension);

        int xPos = (canvas.getWidth() / 2);
        // Align.CENTER centres the text on xPos. The baseline is placed so the glyphs centre on a
        // circle of sCircleSize at the top of the bitmap: with sCircleSize 40, ascent -12 and
        // descent 4, yPos = 20 - (-8 / 2) = 24.
        int yPos = (int) (sCircleSize / 2 - ((paint.descent() + paint.ascent()) / 2));
        canvas.drawText(clusterCount, xPos, yPos, paint);

        return bitmap;
    }

    @Override
    protected void loadMarkerBitmap() {
        // Runs off the main thread. A cache hit skips decoding and drawing, while a miss renders
        // the icon and stores it under mPinMarkerBitmapId before showing it.
        ThreadUtil.bg(new RunnableCatcher(log(), "Build Group Marker") {
            @Override
            protected void runAndThrow() throws Exception {
                Bitmap bitmap = SrPicassoUtil.getPicassoCache().get(mPinMarkerBitmapId);
                if (bitmap != null) {
                    Log.v("Getting bitmap from cache %s", mPinMarkerBitmapId);
                    showMarkerWithBitmap(bitmap);
                } else {
                    bitmap = createClusterCountBitmap();
                    SrPicassoUtil.getPicassoCache().set(mPinMarkerBitmapId, bitmap);
                    showMarkerWithBitmap(bitmap);
                }
            }

            private void showMarkerWithBitmap(Bitmap bitmap) {
                ThreadUtil.main(new RunnableCatcher(Log, "Set group marker") {
                    @Override
                    protected void runAndThrow() throws Exception {
                        // The marker may be gone or not yet created when this runs; in that case
                        // nothing changes and the bitmap stays only in the cache.
                        if (getMarker() != null && bitmap != null) {
                            getMarker().setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            getMarker().setVisible(true);
                        }
                    }
                });
            }

            @Override
            protected void onFailure(Throwable t) throws Exception {
                // Logs the failure as a warning before passing it on to the base handler.
                Log.w(t, "Failed to draw marker");
                super.onFailure(t);
            }
        });
    }

    @Override
    protected BitmapDescriptor getPlaceholderDescriptor() {
        // A plain white pin with no count, decoded again on every call and never cached.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.marker_pin_white);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        log().v("Cluster Click areaId [%s] Count  [%d]", mClusterPinItem.getAreaId(), mClusterPinItem.getCount());

        // Without a listener the click is only logged, yet it is still consumed by the final
        // return.
        if (mClusterClickListener == null) {
            log().v("No Cluster Click Listener implemented");
        } else {
            //estimate how big the cluster dialog is
            int[] result = UserClusterDialogFragment.calculateRowsAndColumns(mClusterPinItem.getCount());
            int rows = result[0];
            int columns = result[1];

            // Each dialog cell is estimated at 72 dp by 92 dp. For 2 rows and 3 columns the box is
            // 216 dp wide and 184 + 32 + 48 = 264 dp tall, converted to pixels.
            float imageWidth = DpUtil.dpToPx(getContext(), columns * 72);
            float imageHeight = DpUtil.dpToPx(getContext(), rows * 92);

            //estimated banner height
            imageHeight += (int) DpUtil.dpToPx(getContext(), 32);

            //estimated extra space above the dialog
            imageHeight += (int) DpUtil.dpToPx(getContext(), 48);

            //get screen dimensions
            Point windowSize = DpUtil.getScreenDimensions(getContext());

            //convert lat lon location to screen location
            Point pinLocation = getMap().getProjection().toScreenLocation(marker.getPosition());

            //top left and bottom right pins should stay on the screen
            int top = pinLocation.y - (int) imageHeight;
            int left = pinLocation.x - (int) imageWidth / 2;
            int right = left + (int) imageWidth;
            // The box is centred on the pin horizontally and sits above it; bottom works out to
            // pinLocation.y, because pinLocation.y - top equals the same truncated height that was
            // just added.
            int bottom = pinLocation.y + (int) imageHeight - (pinLocation.y - top);

            // xyMove[0] is the vertical shift and xyMove[1] the horizontal shift, both in pixels;
            // both being zero means the box already fits on screen.
            int[] xyMove = moveTopLeft(top, left, bottom, right, windowSize);
            if (xyMove[0] == 0 && xyMove[1] == 0) {
                Log.v("No need to move map");
                mClusterClickListener.onClusterClick(mClusterPinItem, this);
            } else {
                int xmov = xyMove[1];
                int ymov = xyMove[0];

                Point newlocation = new Point();
                Point oldloc = new Point((windowSize.x / 2), (windowSize.y / 2));
                newlocation.x = (oldloc.x + xmov);
                newlocation.y = (oldloc.y + ymov);
                getMap().getProjection().fromScreenLocation(oldloc);
                // Moving the camera target away from the screen centre moves the map content the
                // opposite way: a -148 px horizontal offset targets a point to the left, so the
                // pin slides 148 px right.
                LatLng target = getMap().getProjection().fromScreenLocation(newlocation);

                // The block is lifted in onFinish or onCancel, after the listener has run.
                getFragment().blockCameraPinUpdateTrigger("clickonMarker");
                // Keeps the current zoom while setting tilt and bearing to 0.
                CameraPosition cameraPosition =
                        new CameraPosition(target, getMap().getCameraPosition().zoom, 0, 0);
                CameraUpdate cameraMove = CameraUpdateFactory.newCameraPosition(cameraPosition);
                final int moveDuration = 250;

                // The listener runs in both onFinish and onCancel, so an interrupted animation
                // still opens the dialog and lifts the block.
                getFragment().getMap().animateCamera(cameraMove, moveDuration, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        Log.v("finished moving");
                        marker.showInfoWindow();
                        mClusterClickListener.onClusterClick(mClusterPinItem, ClusterMarkerPlugin.this);
                        getFragment().unblockCameraPinUpdateTrigger();
                    }

                    @Override
                    public void onCancel() {
                        Log.v("Camera Update was canceled");
                        mClusterClickListener.onClusterClick(mClusterPinItem, ClusterMarkerPlugin.this);
                        getFragment().unblockCameraPinUpdateTrigger();
                    }
                });
            }
        }
        // The click is always consumed, so the map skips its default centring and info window
        // handling.
        return true;
    }

    /**
     * Returns {vertical, horizontal} pixel shifts that bring the box on screen. The checks run
     * top, left, right, bottom, so a right overflow replaces a left one and a bottom overflow
     * replaces a top one. At 3x density in a 1080 px window, left -100 gives -100 - 48 = -148, and
     * right 1150 gives 1150 - 1080 + 48 = 118.
     */
    private int[] moveTopLeft(int top, int left, int bottom, int right, Point windowSize) {
        int[] result = new int[2];

        //margin to keep from the screen edge
        int borderMargin = (int) DpUtil.dpToPx(getContext(), 16);
        result[0] = 0;
        result[1] = 0;

        // A top overflow is doubled instead of being padded with borderMargin; for example, top
        // -30 shifts by -60.
        if (top < 0) {
            //include some margin too
            result[0] = top * 2;
        }

        if (left < 0) {
            //minus as we are going left
            result[1] = left - borderMargin;
        }

        if (right > windowSize.x) {
            //extra amount we need to move right
            result[1] = (0 - (windowSize.x - right)) + borderMargin;
        }

        // A bottom overflow also adds the range_slider_height dimension on top of the overflow
        // amount.
        if (bottom > windowSize.y) {
            //extra amount we need to move down
            result[0] = getContext().getResources().getDimensionPixelSize(R.dimen.range_slider_height) + (0 - (windowSize.y - bottom));
        }

        return result;
    }

    /**
     * Rebuilds or refetches the icon; if the count has not changed, the cache returns the same
     * bitmap.
     */
    public void reloadBitmap() {
        loadMarkerBitmap();
    }

    public PinItem getClusterPinItem() {
        return mClusterPinItem;
    }

    public void setClusterClickListener(ClusterClickListener clusterClickListener) {
        this.mClusterClickListener = clusterClickListener;
    }

    /**
     * Receives the clicked cluster's PinItem and this plugin, either immediately or after the
     * camera animation finishes or is cancelled.
     */
    public interface ClusterClickListener {
        void onClusterClick(PinItem clusterPinItem, ClusterMarkerPlugin clusterMarkerPlugin);
    }
}
