/*
 * Shows one removable pill for each item of a SearchItemsModel, plus an add button, and reports
 * delete and add taps to a PillsListener. setModel stores the model and rebuilds the pill row.
 * Each pill's delete click comes back through onDeletePillClick, which refuses to remove the last
 * remaining item and otherwise hands the item to the listener. The layout never changes the list
 * itself, so setListener must be called before the user taps.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.data.dao.DbSearchItemData;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.SearchItemsModel;

/**
 * <p/>
 * Show's the list of pills, we want to be able to delete them
 * <p/>
 * Doesn't handle saving these items.
 */
public class SearchPillsLayout extends FrameLayout
        implements HasModel<SearchItemsModel>
{

    @InjectView(R.id.search_pills_container)    protected ViewGroup mContainer;

    ///
    /// Fields
    ///

    private PillsListener mListener;
    private SearchItemsModel mSearchItemsModel;

    ///
    /// Construct
    ///

    public SearchPillsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating into this in the constructor means the child views exist before
        // onFinishInflate binds them.
        inflate(context, R.layout.search_view_pills_layout, this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    ///
    /// Set Model
    ///

    @Override
    public void setModel(SearchItemsModel model) {
        if ( model != null ) {
            mSearchItemsModel = model;
            showSearchItems();
        }
    }

    ///
    /// Show Items
    ///

    private void showSearchItems() {
        // The row is rebuilt from scratch each time, so calling setModel again with an updated
        // model replaces every pill.
        mContainer.removeAllViews();

        for ( final DbSearchItemData searchItemData : mSearchItemsModel.getSearchItemList()) {
            final SearchPillView searchPillView = SearchPillView.inflate(getContext(), mContainer, searchItemData);
            searchPillView.setOnPillDeleteClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeletePillClick(searchPillView.getModel());
                }
            });

            mContainer.addView(searchPillView);
        } // for

    }

    ///
    /// Delete / Add
    ///

    private void onDeletePillClick(DbSearchItemData model) {
        // With exactly one item the delete is refused with a toast. For example, a list of 2
        // passes this check and the listener receives the item.
        if ( mSearchItemsModel.getSearchItemList().size() == 1) {
            SrNotificationManager.toastOnMain(getContext(), "Can't remove only search iten");
            return;
        }

        mListener.onDeletePillClick(model);
    }

    @OnClick(R.id.search_pills_add)
    protected void onAddPillClick() {
        mListener.onAddPillClick();
    }

    ///
    /// Listener
    ///

    public void setListener(PillsListener listener) {
        mListener = listener;
    }

    public interface PillsListener {

        void onDeletePillClick(DbSearchItemData model);

        void onAddPillClick();
    }
}
