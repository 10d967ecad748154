/*
 * A header for the stats screen showing a user picture or a circular resource image, a meta text
 * line, a divider, a camera control and a manual-location button. Every constructor inflates the
 * merge layout into this view and binds the children, and onFinishInflate binds them again. Each
 * show method first reveals the image flipper, the text and the divider. showUserUserImage flips
 * to child 1 straight away, while showImageResource flips to child 0 only after its image has
 * loaded.
 */
package com.weldero.app.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.Gender;
import com.weldero.app.R;
import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.user.view.UserCircleImage;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrPicassoUtil;
import com.squareup.picasso.Callback;

@Deprecated
public class StatsHeaderView extends FrameLayout {
    private static final AndroidLogger Log = AndroidLogger.get(StatsHeaderView.class);

    @InjectView(R.id.stats_header_user_image)
    protected UserCircleImage mUserCircleImage;

    @InjectView(R.id.stats_header_res_image)
    protected ImageView mResImage;

    @InjectView(R.id.stats_header_image_flipper)
    protected SafeViewFlipper mImageFlipper;

    @InjectView(R.id.stats_header_meta_text)
    protected TextView mMetaTextView;

    @InjectView(R.id.stats_header_divider)
    protected View mDivider;

    @InjectView(R.id.stats_header_camera)
    protected ImageView mCameraView;

    @InjectView(R.id.stats_manual_location)
    protected FrameLayout mBtnManualLocation;


    public StatsHeaderView(Context context) {
        super(context);
        init(context);
    }


    public StatsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    @SuppressWarnings("UnusedParameters")
    public StatsHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        inflate(context, R.layout.stats_merge_header, this);
        ButterKnife.inject(this);

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // When the view comes from XML, this repeats the binding already done in init and assigns
        // the same fields again.
        ButterKnife.inject(this);
    }


    public void showUserUserImage(String imageUrl, Gender gender) {
        reveal();
        mImageFlipper.setDisplayedChild(1);

        mUserCircleImage.showPicture(imageUrl, gender);
    }


    public void showImageResource(final int resId) {
        reveal();

        // Loads the drawable resource through Picasso, sized to mResImage and cut to a circle. The
        // flipper switches only in onSuccess, so on failure the previous child stays shown and
        // only a log entry is made.
        SrPicassoUtil.getPicasso()
                .load(resId)
                .fit()
                .centerCrop()
                .transform(new CircleTransformation(1))
                .into(mResImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        mImageFlipper.setDisplayedChild(0);
                    }


                    @Override
                    public void onError() {
                        Log.wtf("Failed to load image resource %s", resId);
                    }
                });
    }


    public void showMetaName(String name) {
        reveal();
        mMetaTextView.setText(name);
    }


    private void reveal() {
        mImageFlipper.setVisibility(VISIBLE);
        mMetaTextView.setVisibility(VISIBLE);
        mDivider.setVisibility(VISIBLE);
    }


    @SuppressWarnings("unused")
    private void hide() {
        mImageFlipper.setVisibility(INVISIBLE);
        mMetaTextView.setVisibility(INVISIBLE);
        mDivider.setVisibility(INVISIBLE);
    }


    public void setCameraClickListener(OnClickListener ocl) {
        mCameraView.setOnClickListener(ocl);
        // One listener serves both the camera icon and the user picture, so tapping either one
        // triggers it.
        mUserCircleImage.setOnClickListener(ocl);
    }


    public void showManuaLocationButton() {
        Log.v("showing manual location button");
        mBtnManualLocation.setVisibility(VISIBLE);
        // bringToFront moves the button to the end of this FrameLayout's child order, so it draws
        // above the rest of the header.
        mBtnManualLocation.bringToFront();
    }


    public void hideManualLocationButton() {
        // GONE takes the button out of layout as well as out of sight.
        mBtnManualLocation.setVisibility(GONE);
    }

    public FrameLayout getManualLocationButton() {
        return mBtnManualLocation;
    }
}
