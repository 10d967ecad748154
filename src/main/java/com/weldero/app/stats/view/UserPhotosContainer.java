/*
 * Fills a row of photo views with images from a CountItem for one place, hiding the whole row when
 * there is nothing to show. The row's children are inflated from a layout, and each child is cast
 * to CountsUserPhotoView, so the layout may hold only that view type. A photo is shown at an index
 * only while the index is below both count and the number of image specs. Every other child
 * becomes INVISIBLE, which keeps its space.
 */
package com.weldero.app.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.weldero.api.v2.model.connection.CountItem;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

public class UserPhotosContainer extends LinearLayout {
    private static final AndroidLogger Log = AndroidLogger.get(UserPhotosContainer.class);

    public UserPhotosContainer(Context context) {
        super(context);
        init(context);
    }

    public UserPhotosContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserPhotosContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates the merge layout into this container. All three constructors call it, so every
     * instance has its children before showPhotos runs.
     */
    private void init(Context context) {
        inflate(context, R.layout.stats_merge_user_photo_container, this);
        ButterKnife.inject(this);
    }

    public void showPhotos(CountItem.Images countImages, int count, String placeId) {
        // Any of a null Images, a count of zero or less, or an empty image set hides the row with
        // GONE.
        if (countImages == null || count <= 0 || countImages.size() <= 0) {
            Log.v("No image found");
            setVisibility(View.GONE);
        } else {
            Log.v("Images: %d  /  Count: %d", countImages.size(), count);
            // The specs are chosen by placeId and may be null, which also hides the row.
            CountItem.ImageSpec[] imageSpecs = countImages.getImageSpecs(placeId);

            if (imageSpecs == null) {
                Log.w("No image in CountItem.Images");
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                // Walks every child, not just the specs, so leftover children from the layout are
                // blanked rather than keeping old photos.
                for (int i = 0; i < getChildCount(); i++) {
                    CountsUserPhotoView countPhotoView = (CountsUserPhotoView) getChildAt(i);
                    if (i < count && i < imageSpecs.length) {
                        // When count is above five, index 4 is hidden with GONE. For example, with
                        // count 7 and 5 specs, indices 0 to 3 show photos and index 4 collapses.
                        if (i == 4 && count > 5) {
                            // More than five users: hide the fifth photo
                            countPhotoView.setVisibility(View.GONE);
                        } else if (i >= imageSpecs.length) {
                            Log.wtf("Unexpected image index: %d %d", i, imageSpecs.length);
                            countPhotoView.setVisibility(View.INVISIBLE);
                        } else {
                            countPhotoView.showPhoto(imageSpecs[i]);
                        }
                    } else {
                        // For example, with count 3, 5 specs and 5 children, indices 3 and 4 land
                        // here and turn INVISIBLE.
                        Log.v("Empty view: i: %d count: %d image: %d", i, count, imageSpecs.length);
                        countPhotoView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
