/*
 * Lays out one clickable cell per social network entry in a grid and rebuilds all cells each time
 * a model list is set. The click listener is attached to cells when they are built, so
 * setCellClickListener must be called before setModel for taps to be reported.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.profile.model.SocialNetworkCellListModel;
import com.weldero.app.profile.model.SocialNetworkCellModel;

public class ProfileSocialNetworksGrid extends GridLayout implements HasModel<SocialNetworkCellListModel>  {

    private OnNetworkCellClickListener mCellClickListener;

    public ProfileSocialNetworksGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @Override
    public void setModel(final SocialNetworkCellListModel socialNetworkCellModels) {
        // Old cells are cleared first, so a null or empty list leaves the grid empty.
        removeAllViews();
        if(socialNetworkCellModels != null && socialNetworkCellModels.size() >= 1) {
            for(final SocialNetworkCellModel cellModel : socialNetworkCellModels) {
                // The cell is inflated with attachToRoot false, so addView below places it in this
                // grid only after its model is bound.
                final SocialNetworkCell cell = (SocialNetworkCell) LayoutInflater.from(getContext()).inflate(R.layout.profile_card_social_networks_cell, this, false);
                cell.setModel(cellModel);
                // Each handler captures its own cellModel, so a tap reports the entry that cell
                // shows.
                if(mCellClickListener != null) {
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCellClickListener.onNetworkCellClick(cellModel);
                        }
                    });
                }
                addView(cell);
            }
        }
    }

    public void setCellClickListener(OnNetworkCellClickListener cellClickListener) {
        mCellClickListener = cellClickListener;
    }

    public interface OnNetworkCellClickListener {
        public void onNetworkCellClick(SocialNetworkCellModel cellModel);
    }
}
