/*
 * Compass widget that turns a needle toward another user and places that user's picture on an
 * ellipse around the needle, with a distance label. Callers supply the other user's model and
 * their own position. The first rotateView call that reveals the picture computes distance and
 * bearing once and caches them in fields. Every call then rotates by that cached bearing minus the
 * device bearing passed in.
 */
package com.weldero.app.user.view;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.api.v1.util.DistanceUtil;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

import java.util.Locale;

public class AnimatedCompassView extends FrameLayout implements HasModel<DbUserDetailModel> {

    private static final AndroidLogger Log = AndroidLogger.get(AnimatedCompassView.class);

    @InjectView(R.id.target_user_image)
    protected UserCircleImage targetUserImage;
    @InjectView(R.id.compass_needle)
    protected ImageView compassNeedle;
    @InjectView(R.id.distance_view)
    protected TextView distanceView;

    /**
     * Subtracting QUARTER_CIRCLE makes a relative bearing of zero point up the screen: cos(-90°)=0
     * and sin(-90°)=-1 put the ellipse point straight above the center.
     */
    protected final float QUARTER_CIRCLE = (float) Math.toRadians(90);
    protected final float HALF_CIRCLE = (float) Math.toRadians(180);
    protected final float TILT_ANGLE = (float) Math.toRadians(55);

    private float current_tilt_angle;
    private float angle_to_user;
    private float rotate_to_radians;
    private float rotate_to;
    private float distance_in_meters;
    private float verticalRadius;
    private float horizontalRadius;
    private float x, y, x_c, y_c;
    private float cos_theta, sin_theta, o_cos_theta, o_sin_theta;
    private float opposite;
    private int image_size;
    private String away;
    private float[] vector_matrix = new float[2];

    protected DbUserDetailModel mModel;
    protected LatLng mMyLatLng;
    private Rect compassRect = new Rect();

    public AnimatedCompassView(Context context) {
        super(context);
        init(context);
    }

    public AnimatedCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnimatedCompassView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {
        inflate(context, R.layout.compass_view, this);
        ButterKnife.inject(this);

        // The horizontal radius is 100dp converted to pixels, and the vertical radius is 70% of
        // it, so the path is a flattened ellipse. At density 2 that is 200 by 140 pixels.
        horizontalRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        verticalRadius = horizontalRadius * .7f;
    }


    @Override
    public void setModel(DbUserDetailModel model) {
        mModel = model;
    }

    public void setMeLatLng(LatLng myLatLng) {
        mMyLatLng = myLatLng;
    }


    /**
     * Only logs unless a model and both the needle and picture views exist. The position from
     * setMeLatLng must be set before the first call, because revealing the picture triggers
     * calculateDistanceAndBearing.
     */
    public void rotateView(float bearing, Boolean tilted){

        if (mModel != null && compassNeedle != null && targetUserImage != null){

            // The hidden picture acts as a first-call flag. Distance and bearing are computed only
            // here, so later position changes are not picked up by rotateView.
            if (targetUserImage.getVisibility() == INVISIBLE) {
                targetUserImage.setVisibility(VISIBLE);
                targetUserImage.showPicture(mModel.getImage(), mModel.getGender());
                calculateDistanceAndBearing();
            }

            // Width in pixels of the picture drawable's bounds, used below to offset the
            // translation.
            image_size = targetUserImage.getDrawable().getBounds().right - targetUserImage.getDrawable().getBounds().left;
            Log.v("Image Size: %d", image_size);

            // Example: a user bearing of 90 and a device bearing of 30 give rotate_to = 60
            // degrees. Subtracting 90 then gives -30 degrees, about -0.524 radians.
            rotate_to = angle_to_user - bearing;
            rotate_to_radians = (float) Math.toRadians(rotate_to) - QUARTER_CIRCLE;
            opposite = rotate_to_radians - HALF_CIRCLE;

            getCompassNeedle().getDrawingRect(compassRect);

            x_c = compassRect.centerX() + compassRect.left;
            y_c = compassRect.centerY() + compassRect.top;

            Log.v("Compass Position: X:%f,Y:%f Rotate To: %f", x_c, y_c, rotate_to);
            getCompassNeedle().setRotation(rotate_to);

            // The formatted label is cut after its first six characters before "away" is appended.
            away = DistanceUtil.formattedDistanceWithLabel((int) distance_in_meters).substring(6);
            getDistanceView().setText(String.format(Locale.ENGLISH, "%s away", away));

            if (getDistanceView().getVisibility() == INVISIBLE){
                getDistanceView().setVisibility(VISIBLE);
            }

            // While tilted, the tilt animator is loaded and started on the needle again on every
            // call.
            if (tilted){
                ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.anim.tilt_compass);
                anim.setTarget(getCompassNeedle());
                anim.start();
                current_tilt_angle = TILT_ANGLE;
            }else{
                current_tilt_angle = 0;
            }

            // Continuing the example, cos is 0.866 and sin is -0.5. With radii of 200 and 140, the
            // point lands about 173 pixels right of the needle center and 70 above it.
            cos_theta = (float) Math.cos(rotate_to_radians);
            sin_theta = (float) Math.sin(rotate_to_radians);

            o_cos_theta = (float) Math.cos(opposite);
            o_sin_theta = (float) Math.sin(opposite);

            // point on the ellipse around the compass center
            x = x_c + (horizontalRadius * cos_theta);
            y = y_c + (verticalRadius * sin_theta);

            Log.v("Ellipse Coordinate X:%f, Y:%f", x, y);

            // image_size is an int, so the quarter and half offsets truncate: a 120-pixel image
            // shifts by 30 and 60. The results are applied as translations, not absolute
            // positions.
            vector_matrix[0] = x + (image_size / 4);
            vector_matrix[1] = y + (image_size / 2);
            Log.v("Final Translation Coordinates: X: %f, %f", vector_matrix[0], vector_matrix[1]);
            getTargetUserImage().setTranslationX(vector_matrix[0]);
            getTargetUserImage().setTranslationY(vector_matrix[1]);
            getTargetUserImage().bringToFront();

        }else{
            Log.v("Views or Model not initialized before rotating view");
        }
    }

    /**
     * Location.distanceBetween writes the distance in meters to results[0] and the final bearing
     * in degrees to results[2], and rotateView keeps both. mMyLatLng and the model's LatLng must
     * be non-null.
     */
    public void calculateDistanceAndBearing(){
        float[] results = new float[3];
        Location.distanceBetween(mMyLatLng.latitude, mMyLatLng.longitude, mModel.getLatLng().latitude, mModel.getLatLng().longitude, results);
        angle_to_user = results[2];
        distance_in_meters = results[0];
    }

    private ImageView getCompassNeedle() {
        return compassNeedle;
    }

    private UserCircleImage getTargetUserImage() {
        return targetUserImage;
    }

    private TextView getDistanceView() {
        return distanceView;
    }

}
