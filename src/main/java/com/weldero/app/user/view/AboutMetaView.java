/*
 * Profile header that shows a name, job and employer, plus a favorite toggle icon. The model and
 * controller are handed in through setModel and setController. A tap on the icon asks the
 * controller to update the favorite status for that model, then redraws the icon locally with the
 * flipped value.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.user.controller.AboutProfileController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

public class AboutMetaView extends FrameLayout
        implements HasModel<DbUserDetailModel>, HasController<AboutProfileController> {
    private static final AndroidLogger Log = AndroidLogger.get(AboutMetaView.class);

    @InjectView(R.id.profile_about_name)
    protected TextView mNameView;
    @InjectView(R.id.profile_about_job_title)
    protected TextView mJobTitleView;
    @InjectView(R.id.profile_about_employer)
    protected TextView mEmployerView;
    @InjectView(R.id.profile_about_favorite)
    protected ImageView mFavoriteBtn;

    /**
     * Both fields stay null until their setters run, and onFavoriteClick dereferences each of
     * them, so set both before the icon can be tapped.
     */
    private DbUserDetailModel mUserModel;
    private AboutProfileController mController;

    public AboutMetaView(Context context) {
        super(context);
        init(context);
    }

    public AboutMetaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AboutMetaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {
        inflate(context, R.layout.profile_merge_about_meta, this);
        ButterKnife.inject(this);
    }


    public void showName(String name) {
        mNameView.setVisibility(View.VISIBLE);
        mNameView.setText(name);
    }

    /**
     * An empty or null job title leaves the job view's text and visibility as they were. The
     * employer text is set on every call, whether or not it is empty.
     */
    public void showJobAndEmployer(String jobTitle, String employer) {
        if (!TextUtils.isEmpty(jobTitle)) {
            mJobTitleView.setText(jobTitle);
            mJobTitleView.setVisibility(View.VISIBLE);
        }
        mEmployerView.setText(employer);
    }

    /**
     * Each call makes the icon visible again after hideFavorite. True selects the selected
     * drawable; false selects the plain one.
     */
    public void showFavorite(boolean isFavorite) {
        mFavoriteBtn.setVisibility(View.VISIBLE);
        Integer iconRes =
                (isFavorite) ? R.drawable.profile_favorite_selected : R.drawable.profile_favorite;
        mFavoriteBtn.setImageResource(iconRes);
    }

    public void hideFavorite() {
        mFavoriteBtn.setVisibility(View.GONE);
    }

    /**
     * The flipped value is read from the model before the controller call, so the icon shows the
     * opposite of the state the model held at tap time. For example, false before the tap gives
     * the selected drawable.
     */
    @OnClick(R.id.profile_about_favorite)
    protected void onFavoriteClick() {
        Boolean favorite = !mUserModel.isFavorite();
        mController.updateFavoriteStatus(mUserModel);
        showFavorite(favorite);
    }

    @Override
    public void setModel(DbUserDetailModel model) {
        mUserModel = model;
    }

    @Override
    public void setController(AboutProfileController controller) {
        mController = controller;
    }
}
