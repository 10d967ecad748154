package com.weldero.app.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weldero.api.v1.type.Gender;
import com.weldero.app.R;
import com.weldero.app.stats.view.CircleTransformation;
import com.weldero.app.user.adapter.UserViewModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.data.debug.DebugManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Profile picture view to abstract away Picasso usage. Includes to get one of 3 methods
 * 1) Set a url to fetch and display profile picture
 * 2) Display the default given gender placeholder
 * 3) Display an invisible placeholder
 * <p/>
 */
public class UserImageView extends ImageView {
    private static final AndroidLogger Log = AndroidLogger.get(UserImageView.class);
    private static final int FEMALE_PLACEHOLDER_RES = R.drawable.user_placeholder_female;
    private static final int MALE_PLACEHOLDER_RES = R.drawable.user_placeholder_male;
    private static final int ANONYMOUS_PLACEHOLDER_RES = R.drawable.user_placeholder_anonymous;

    /**
     * One transformation is shared by every instance; it is created on first use and reused by
     * every view that has rounded corners on.
     */
    private static CircleTransformation sRoundedTransformation;

    private boolean mRoundedCorners = false;
    private float mRadius = 0;
    private float mRadiusMargin = 0;

    public UserImageView(Context context) {
        super(context);
        init(null);
    }

    public UserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public UserImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Reads the UserImageView styleable in index order: 0 is the rounded flag, 1 is the radius
     * dimension resource and 2 is the margin resource. A null attrs, from the code-only
     * constructor, leaves the defaults.
     */
    public void init(AttributeSet attr) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attr, R.styleable.UserImageView, 0, 0);
        try {
            mRoundedCorners = typedArray.getBoolean(0, false);
            // A missing attribute gives resource id 0, and getDimension(0) throws
            // Resources.NotFoundException. The catch then keeps the radius at 0 and skips the
            // margin.
            mRadius = getContext().getResources().getDimension(typedArray.getResourceId(1, 0));
            mRadiusMargin = getContext().getResources().getDimension(typedArray.getResourceId(2, 0));
        } catch (Exception e) {
            // Missing attributes leave the remaining defaults in place
        } finally {
            // In finally so the TypedArray goes back to the pool even when a read throws.
            typedArray.recycle();
        }
    }

    /**
     * Set either the given resource, or user's gender based placeholder while the picture is loading. If no picture is available set the placeholder without loading
     *
     * @param user representative user model or null for helper view invisible placeholder
     */
    public void showPicture(UserViewModel user) {
        if (user == null) {
            showInvisiblePlaceHolder();
        } else {
            // A non-null user must also have a non-null gender.
            showPicture(user.getImage(), user.getGender().getIndex());
        }
    }

    /**
     * Display given url or the gender placeholder
     * @param pictureUrl url display
     * @param genderInt gender to display placeholder for if no picture
     */
    public void showPicture(String pictureUrl, Integer genderInt) {
        // Resolved first so the gender placeholder shows while the URL loads.
        int placeholder = getPlaceholderImageRes(genderInt);
        Picasso picasso = SrPicassoUtil.getPicasso();
        RequestCreator loader;
        // TextUtils.isEmpty treats null and "" alike, so both show only the placeholder.
        if (!TextUtils.isEmpty(pictureUrl)) {
            Log.v("Setting image url: %s", pictureUrl);
            loader = picasso.load(pictureUrl)
                    .placeholder(placeholder)
                    .fit();
        } else {
            Log.v("Defaulting to placeholder");
            loader = picasso.load(placeholder);
            // Used only as the label in the callback logs below.
            pictureUrl = "null";
        }
        if (isRoundedCorners()) {
            loader.transform(getRoundedTransformation());
        }
        // Final copy so the anonymous Callback can capture it.
        final String loadedUrl = pictureUrl;
        // Any failed load, URL or placeholder, ends on the error drawable. centerCrop with fit
        // scales to the view's measured bounds.
        loader = loader.error(DebugManager.USER_IMAGE_ERROR_RES).centerCrop().fit();
        loader.into(this, new Callback() {
            @Override
            public void onSuccess() {
                Log.v("Succesfully loaded: %s", loadedUrl);
            }

            @Override
            public void onError() {
                Log.w("Failed to load: %s", loadedUrl);
            }
        });
    }

    private CircleTransformation getRoundedTransformation() {
        if (sRoundedTransformation == null) {
            sRoundedTransformation = new CircleTransformation(1);
        }
        return sRoundedTransformation;
    }

    /**
     * Initializes the view with invisible placeholder
     */
    private void showInvisiblePlaceHolder() {
        SrPicassoUtil.getPicasso().load(ANONYMOUS_PLACEHOLDER_RES).into(this);
    }

    /**
     * A null genderInt, or a gender other than MALE or FEMALE, keeps the anonymous placeholder.
     */
    public int getPlaceholderImageRes(Integer genderInt) {
        int placeholderRes = ANONYMOUS_PLACEHOLDER_RES;
        if (genderInt != null) {
            Gender gender = Gender.fromInteger(genderInt);
            switch (gender) {
                case MALE:
                    placeholderRes = MALE_PLACEHOLDER_RES;
                    break;
                case FEMALE:
                    placeholderRes = FEMALE_PLACEHOLDER_RES;
                    break;
            }
        }
        return placeholderRes;
    }

    public boolean isRoundedCorners() {
        return mRoundedCorners;
    }

    public void setRoundedCorners(boolean roundedCorners) {
        mRoundedCorners = roundedCorners;
    }

    public float getRadius() {
        return mRadius;
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public float getRadiusMargin() {
        return mRadiusMargin;
    }

    public void setRadiusMargin(float radiusMargin) {
        mRadiusMargin = radiusMargin;
    }

}
