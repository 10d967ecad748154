/*
 * A single search pill: a row that shows one DbSearchItemData's label and detail, with a delete
 * icon. The static inflate builds the pill from its layout. The view framework then calls
 * onFinishInflate, which binds the child views, and only after that does setModel copy the model's
 * text into them. The owner attaches the delete click listener, and the pill keeps its model so
 * that listener can read it back with getModel.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.data.dao.DbSearchItemData;

public class SearchPillView extends LinearLayout
        implements HasModel<DbSearchItemData>
{

    @InjectView(R.id.search_pill_label)     protected TextView mLabel;
    @InjectView(R.id.search_pill_category)  protected TextView mCategory;
    @InjectView(R.id.search_pill_delete)    protected ImageView mDeleteView;

    ///
    /// Fields
    ///

    private DbSearchItemData mModel;

    ///
    /// Static
    ///

    public static SearchPillView inflate(Context context, ViewGroup parent, DbSearchItemData data) {
        // Passing parent with attachToRoot false gives the pill the parent's layout params without
        // adding it to the parent, so the caller must add it.
        SearchPillView pillView = (SearchPillView)LayoutInflater.from(context)
                .inflate(R.layout.search_view_pill, parent, false);
        pillView.setModel(data);
        return pillView;
    }

    ///
    /// Construct
    ///

    public SearchPillView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    ///
    /// HasModel
    ///

    @Override
    public void setModel(DbSearchItemData model) {
        // A null model is ignored, so the pill keeps showing its previous model.
        if ( model != null ) {
            mModel = model;
            showPill();
        }
    }

    ///
    /// Show Pill
    ///

    private void showPill() {
        mLabel.setText(mModel.getLabel());
        mCategory.setText(mModel.getDetail());
    }

    public void setOnPillDeleteClickListener(View.OnClickListener listener) {
        mDeleteView.setOnClickListener(listener);
    }

    ///
    /// Getter
    ///

    public DbSearchItemData getModel() {
        return mModel;
    }

}
