/*
 * A list-row user card that adds a relations section, filled from the same DbUserRowModel as the
 * rest of the card. onInflateChildren puts the relations layout inside the base card's details
 * area before views are bound. updateView passes the model on to it after the base card is drawn.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.data.model.DbUserRowModel;

public class UserCardRow extends UserCardContainer<DbUserRowModel> {
    @InjectView(R.id.user_row_relations_layout)   protected UserRelationsLayout relationsLayout;

    public UserCardRow(Context context) {
        super(context);
    }

    public UserCardRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCardRow(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInflateChildren() {
        super.onInflateChildren();
        ViewGroup container = (ViewGroup) findViewById(R.id.user_card_details);
        inflate(getContext(), R.layout.user_merge_card_list_relations, container);
    }

    @Override
    protected void updateView() {
        super.updateView();
        relationsLayout.setModel(mModel);
    }

    ///
    /// Get Model
    ///

    public DbUserRowModel getModel() {
        // Typed accessor for the model set by setModel; it is null if none was set or after
        // setModel(null).
        return mModel;
    }
}
