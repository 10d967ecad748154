/*
 * Loads a user's picture with Picasso into this ImageView, cropped to a circle whose stroke width
 * and colour come from the view's XML attributes. Callers pass a URL with either a gender, which
 * is mapped to a gender placeholder, or a placeholder resource. The static request builder either
 * loads the URL or loads the placeholder itself, and any pending load is cancelled when the view
 * leaves the window.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weldero.api.v1.type.Gender;
import com.weldero.app.R;
import com.weldero.app.stats.view.CircleTransformation;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.data.debug.DebugManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class UserCircleImage extends ImageView {
    private final static AndroidLogger Log = AndroidLogger.get(UserCircleImage.class);

    private static final int DEFAULT_STROKE_WIDTH = 1;

    private int mStrokeWidth = DEFAULT_STROKE_WIDTH;

    private Integer mStrokeColor;

    public UserCircleImage(Context context) {
        super(context);
        init(context, null);
    }

    public UserCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserCircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Views built in code have no attributes, so they keep a stroke width of 1 and a null
        // stroke colour, and that null goes to the transformation.
        if (attrs != null) {
            final TypedArray styledAttributes =  context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.UserCircleImage,
                    0, 0);

            try {
                // Index 0 is the stroke width, index 1 the stroke colour
                mStrokeWidth = styledAttributes.getDimensionPixelSize(0,  DEFAULT_STROKE_WIDTH);
                mStrokeColor = styledAttributes.getColor(1, context.getResources().getColor(R.color.sr_text_grey));
            } finally {
                // The finally block recycles the TypedArray even when reading an attribute throws.
                styledAttributes.recycle();
            }
        }
    }

    public void showPicture(String imageUrl, Gender gender) {
        showPicture(imageUrl, getPlaceholderForGender(gender));
    }

    public void showPicture(final String imageUrl, final int placeholderId) {
        Log.v("Showing Circle Picture [%s]", imageUrl);
        RequestCreator request = buildPicassoRequest(getContext(), imageUrl, placeholderId);
        final CircleTransformation circleTransformation = new CircleTransformation(mStrokeWidth);
        circleTransformation.setStrokeColor(mStrokeColor);
        request.transform(circleTransformation);
        // Using this view as the target makes Picasso replace any earlier request for it; the
        // callback only logs the outcome.
        request.into(this, new Callback() {
            @Override
            public void onSuccess() {
                Log.v("onSuccess %s", imageUrl);
            }

            @Override
            public void onError() {
                Log.e("onError %s", imageUrl);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any load still pending for this view, so it is not filled after leaving the
        // window.
        SrPicassoUtil.getPicasso().cancelRequest(this);
    }

    public static RequestCreator buildPicassoRequest(Context context, String imageUrl, int placeholderResId) {
        final Picasso picasso = SrPicassoUtil.getPicasso();
        final RequestCreator request;
        // With no URL the placeholder drawable becomes the image itself, with no error image, fit
        // or crop. Otherwise the URL is loaded, with the placeholder shown while it loads and the
        // error image on failure, then scaled to the view and centre-cropped.
        if (TextUtils.isEmpty(imageUrl)) {
            request = picasso.load(placeholderResId);
        } else {
            request = picasso.load(imageUrl);
            request.placeholder(placeholderResId);
            request.error(getErrorImageResId(placeholderResId));
            request.fit(); // Resize if needed to fit in the view
            request.centerCrop();
        }

        return request;
    }

    public static int getPlaceholderForGender(Gender gender) {
        int placeholderResId;
        gender = (gender == null) ? Gender.UNKNOWN : gender;
        switch (gender) {
            case MALE:
                placeholderResId = R.drawable.user_placeholder_circle_male;
                break;
            case FEMALE:
                placeholderResId = R.drawable.user_placeholder_circle_female;
                break;
            default:
                placeholderResId = R.drawable.user_placeholder_circle_anonymous;
                break;
        }
        return placeholderResId;
    }

    public static int getErrorImageResId(int placeholderResId){
        // When DebugManager reports debug mode, a failed load shows the debug error image instead
        // of the placeholder.
        return DebugManager.isDebug() ? DebugManager.USER_IMAGE_ERROR_RES : placeholderResId;
    }

    /**
     * Makes the same choice as the other overload, after mapping the gender to its placeholder;
     * null maps to the anonymous one.
     */
    public static int getErrorImageResId(Gender gender){
        final int placeholderResId = getPlaceholderForGender(gender);
        return DebugManager.isDebug() ? DebugManager.USER_IMAGE_ERROR_RES : placeholderResId;
    }
}
