/*
 * Shows one profile category as a row with an icon, a label and a divider above it. Instances come
 * from inflate with the user_row_category layout, and onFinishInflate binds the child views.
 * setModel wraps the data in a DbCategoryValueUserModel, passing the previous model along, and
 * shows its label, image resource and first-row flag. The two-argument showCategory instead
 * derives the icon from the label text.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.data.dao.DbCategoryValueUserData;
import com.weldero.data.model.DbCategoryValueUserModel;

public class ProfileCategoryRowView extends FrameLayout implements HasModel<DbCategoryValueUserData> {
    @InjectView (R.id.divider) protected View divider;
    @InjectView(R.id.profile_category_row_icon)
    protected ImageView mCategoryIconView;
    @InjectView(R.id.profile_category_row_name)
    protected TextView mCategoryLabelView;

    private DbCategoryValueUserModel mModel;

    public static ProfileCategoryRowView inflate(LayoutInflater inflater) {
        // Inflates with no parent, and the cast requires the layout's root to be this class.
        return (ProfileCategoryRowView) inflater.inflate(R.layout.user_row_category, null);
    }

    public ProfileCategoryRowView(Context context) {
        super(context);
    }

    public ProfileCategoryRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileCategoryRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @Override
    public void setModel(DbCategoryValueUserData data) {
        mModel = DbCategoryValueUserModel.from(data, mModel);
        showCategory(mModel.getData().getLabel(), mModel.getData().getImageRes(), mModel.isFirst());
    }

    public void showCategory(String label, Integer iconRes, boolean isFirst) {
        // INVISIBLE keeps the divider's space in the layout, unlike GONE, so the first row keeps
        // the same height as the others.
        divider.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        // iconRes is unboxed to int here, so it must not be null.
        mCategoryIconView.setImageResource(iconRes);
        mCategoryLabelView.setText(label);
    }

    public void showCategory(String label, boolean isFirst) {
        showCategory(label, getIconForCategoryName(label), isFirst);
    }

    public Integer getIconForCategoryName(String category) {
        // Strips spaces, hyphens, slashes and apostrophes, then lowercases; for example "Hip-Hop /
        // Rap" becomes "hiphoprap" and the resource name becomes "icon_hiphoprap".
        String adjustedCategory = category.replace(" ", "").replace("-", "").replace("/", "").replace("'", "").toLowerCase();
        String resourceName = String.format("icon_%s", adjustedCategory);
        // getIdentifier returns 0 when no drawable has that name in the application package.
        return resourceName == null ? null : getResources().getIdentifier(resourceName, "drawable", getContext().getApplicationContext().getPackageName());
    }

}
