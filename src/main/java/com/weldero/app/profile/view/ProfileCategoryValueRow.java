/*
 * Draws one profile category value as a list row and, depending on the view type carried by the
 * model, adds section or category headers, card caps, a separator and an add action.
 * onFinishInflate binds the child views, so setModel can only run after inflation. setModel reads
 * the editable flag, which makes setIsEditable meaningful only when it is called before setModel.
 * Clicks and cabinet openings call the listener directly, so setCategoryValueClickListener must
 * come first. Every action goes through onActionClick, which closes the sliding cabinet and then
 * dispatches by view id to the listener.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbProfileCategoryValueData;
import com.weldero.data.manager.CategoryManager;
import com.weldero.data.model.AbstractDbModel;
import com.weldero.slidingcabinet.SlidingCabinetView;

public class ProfileCategoryValueRow extends LinearLayout implements HasModel<DbProfileCategoryValueData>
{
    private final static AndroidLogger Log = AndroidLogger.get(ProfileCategoryValueRow.class);

    /**
     * These values are compared with model.getViewType() in setModel. Any other value matches no
     * case, so the header containers keep whatever visibility the row last had.
     */
    public static final int TYPE_CATEGORY_VALUE         = 0;
    public static final int TYPE_SECTION_HEADER         = 1;
    public static final int TYPE_CATEGORY_HEADER        = 2;
    public static final int TYPE_SECTION_END            = 3;
    public static final int TYPE_CATEGORY_END           = 4;
    public static final int TYPE_SECTION_END_SINGLE_VALUE = 5;
    public static final int TYPE_CATEGORY_SINGLE_VALUE    = 6;


    /**
     * Each value callback receives the row's current model. onCabinetOpened receives the row
     * itself, which exposes closeMenu.
     */
    public interface CategoryValueRowListener
    {
        public void onAddCategoryValueClick(DbProfileCategoryValueData data);
        public void onEditCategoryValueClick(DbProfileCategoryValueData data);
        public void onDeleteCategoryValueClick(DbProfileCategoryValueData data);
        public void onMakeCurrentClick(DbProfileCategoryValueData data);
        public void onCabinetOpened(ProfileCategoryValueRow row);
    }

    @InjectView(R.id.profile_category_value_section_header_container)
    protected ViewGroup mSectionHeader;

    @InjectView(R.id.profile_category_value_category_header_container)
    protected ViewGroup mCategoryHeader;

    @InjectView(R.id.profile_category_value_row_section_header)
    protected TextView mSectionHeaderText;

    @InjectView(R.id.profile_category_value_row_category_header)
    protected TextView mCategoryHeaderText;

    @InjectView(R.id.profile_category_value_row_category_icon)
    protected ImageView mCategoryIconView;

    @InjectView(R.id.profile_category_value_row_cabinet)
    SlidingCabinetView mCabinetView;

    @InjectView(R.id.profile_category_value_row_label)
    protected TextView mLabel;

    @InjectView(R.id.profile_category_row_action_add)
    protected TextView mActionAddView;

    @InjectView(R.id.profile_category_row_action_current)
    protected Button mActionCurrentView;

    @InjectView(R.id.profile_category_value_row_category_separator)
    protected View mCategorySeparator;

    @InjectView(R.id.profile_category_value_row_bottom_cap)
    protected View mBottomCapView;


    @InjectView(R.id.profile_category_value_row_edit_icon)
    protected ImageView mEditIcon;

    @InjectView(R.id.profile_category_value_row_current_icon)
    protected ImageView mCurrentIcon;

    @InjectView(R.id.profile_category_value_card_top)
    protected View mTopCap;


    /**
     * Holds the model from the last setModel call and is passed to the listener on every click.
     */
    private DbProfileCategoryValueData mModel;
    private CategoryValueRowListener mListener;
    /**
     * Only setModel reads this flag, so changing it has no visible effect until the next setModel
     * call.
     */
    private boolean mIsEditable;

    public ProfileCategoryValueRow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Injection fills every view field used in setModel and onActionClick; without it those
        // fields stay null.
        ButterKnife.inject(this);

    }

    /**
     * Each optional piece is first hidden and then reshown by the type switch, so one call
     * replaces the previous model's layout.
     */
    @Override
    public void setModel(DbProfileCategoryValueData model)
    {
        mModel = model;
        String text = model.getText();

        // TextUtils.isEmpty treats both null and an empty string as empty. In that case the
        // cabinet is hidden and the label keeps its previous text.
        if(TextUtils.isEmpty(text))
        {
            mCabinetView.setVisibility(View.GONE);
        }
        else
        {
            mCabinetView.setVisibility(View.VISIBLE);
            mLabel.setText(text);
        }

        // These four pieces are reset to hidden so that only the checks below decide whether they
        // show.
        mCategorySeparator.setVisibility(View.GONE);
        mActionAddView.setVisibility(View.GONE);
        mTopCap.setVisibility(View.GONE);
        mBottomCapView.setVisibility(View.GONE);

        // The current flag is stored as a byte and converted with byteToBool. It controls only the
        // current icon.
        boolean isCurrent = AbstractDbModel.byteToBool(model.getIsCurrent());
        mCurrentIcon.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
        // The add text is formatted with the category label even when the add action ends up
        // hidden.
        mActionAddView.setText(getResources().getString(R.string.profile_category_value_row_add_text, model.getCategoryLabel()));

        // A row without text shows the add action and the separator, but later cases can undo
        // this. For example, TYPE_SECTION_END with isMultiValue false hides the add action and the
        // separator again. TYPE_CATEGORY_VALUE leaves both visible.
        if(TextUtils.isEmpty(text)) {
            mActionAddView.setVisibility(View.VISIBLE);
            mCategorySeparator.setVisibility(View.VISIBLE);
        }


        // The make-current button appears only for the two category ids accepted by
        // canMakeCurrent.
        if (canMakeCurrent(model.getCategoryId()))
            mActionCurrentView.setVisibility(View.VISIBLE);
        else
            mActionCurrentView.setVisibility(View.GONE);

        String categoryId = model.getCategoryId();
        int iconRes = CategoryManager.iconByCategory(categoryId);

        // Multi-value categories keep the add action in every type that sets it from this flag.
        boolean isMultiValue = AbstractDbModel.byteToBool(model.getIsMultiValue());

        switch(model.getViewType())
        {
            case TYPE_CATEGORY_VALUE :
            {
                mSectionHeader.setVisibility(View.GONE);
                mCategoryHeader.setVisibility(View.GONE);

                break;
            }
            // The section header type shows both headers and the top cap, so it opens a card.
            case TYPE_SECTION_HEADER :
            {
                mSectionHeader.setVisibility(View.VISIBLE);
                mCategoryHeader.setVisibility(View.VISIBLE);

                mSectionHeaderText.setText(model.getSectionLabel());
                mCategoryHeaderText.setText(model.getCategoryLabel());
                mCategoryIconView.setImageResource(iconRes);
                mTopCap.setVisibility(View.VISIBLE);

                break;
            }
            case TYPE_CATEGORY_HEADER :
            {
                mSectionHeader.setVisibility(View.GONE);
                mCategoryHeader.setVisibility(View.VISIBLE);

                mCategoryHeaderText.setText(model.getCategoryLabel());
                mCategoryIconView.setImageResource(iconRes);


                break;
            }
            // The add action's final visibility follows isMultiValue, not the VISIBLE line above
            // it. The bottom cap closes the card.
            case TYPE_SECTION_END :
            {
                mSectionHeader.setVisibility(View.GONE);
                mCategoryHeader.setVisibility(View.GONE);

                mActionAddView.setVisibility(View.VISIBLE);
                mCategorySeparator.setVisibility(View.GONE);

                mBottomCapView.setVisibility(View.VISIBLE);

                mActionAddView.setVisibility(isMultiValue ? View.VISIBLE : View.GONE);

                break;
            }

            // The category end type keeps the separator visible and shows the add action only for
            // multi-value categories.
            case TYPE_CATEGORY_END :
            {
                mSectionHeader.setVisibility(View.GONE);
                mCategoryHeader.setVisibility(View.GONE);

                mActionAddView.setVisibility(isMultiValue ? View.VISIBLE : View.GONE);
                mCategorySeparator.setVisibility(View.VISIBLE);

                break;
            }
            // The single-value end type shows the category header and the bottom cap together, so
            // one row both opens the category and closes the card.
            case TYPE_SECTION_END_SINGLE_VALUE:
            {
                mSectionHeader.setVisibility(View.GONE);
                mCategoryHeader.setVisibility(View.VISIBLE);

                mCategoryIconView.setImageResource(iconRes);
                mCategoryHeaderText.setText(model.getCategoryLabel());

                mActionAddView.setVisibility(isMultiValue ? View.VISIBLE : View.GONE);
                mCategorySeparator.setVisibility(View.GONE);

                mBottomCapView.setVisibility(View.VISIBLE);


                break;
            }

            // The single-value category type shows the category header with its separator, without
            // any cap.
            case TYPE_CATEGORY_SINGLE_VALUE:
            {
                mSectionHeader.setVisibility(View.GONE);
                mCategoryHeader.setVisibility(View.VISIBLE);

                mCategoryHeaderText.setText(model.getCategoryLabel());

                mCategoryIconView.setImageResource(iconRes);
                mCategorySeparator.setVisibility(View.VISIBLE);

                mActionAddView.setVisibility(isMultiValue ? View.VISIBLE : View.GONE);
                break;
            }
        }


        // Rows that are not editable cannot slide and show no edit icon. A cabinet listener set by
        // an earlier editable model is not removed.
        if(!isEditable())
        {
            mEditIcon.setVisibility(View.GONE);
            mCabinetView.setSlideEnabled(false);

        }
        else
        {
            mEditIcon.setVisibility(View.VISIBLE);
            mCabinetView.setSlideEnabled(true);
            mCabinetView.setCabinetListener(new SlidingCabinetView.CabinetListener() {
                @Override
                public void onStateChanged(SlidingCabinetView cabinetView, SlidingCabinetView.State oldState, SlidingCabinetView.State newState)
                {
                    // Opening notifies the listener. The edit icon is hidden while the cabinet
                    // slides out of CLOSED and restored when it returns to CLOSED; other
                    // transitions leave the icon as it is.
                    if(newState == SlidingCabinetView.State.OPEN) {
                        mListener.onCabinetOpened(ProfileCategoryValueRow.this);

                    }
                    else if(oldState == SlidingCabinetView.State.CLOSED && newState == SlidingCabinetView.State.TRANSLATING) {
                        mEditIcon.setVisibility(View.GONE);
                    }
                    else if(oldState == SlidingCabinetView.State.TRANSLATING && newState == SlidingCabinetView.State.CLOSED) {
                        mEditIcon.setVisibility(View.VISIBLE);
                    }
                }



                @Override
                public void onTranslate(SlidingCabinetView cabinetView, float translation)
                {}
            });
        }
    }

    /**
     * The cabinet is closed before any action, so the actions panel never stays open after a tap.
     * The edit action and the edit icon both lead to onEditCategoryValueClick.
     */
    @OnClick({R.id.profile_category_row_action_current, R.id.profile_category_row_action_edit, R.id.profile_category_row_action_delete, R.id.profile_category_row_action_add, R.id.profile_category_value_row_edit_icon})
    protected void onActionClick(View view)
    {
        mCabinetView.closeCabinet();

        switch (view.getId())
        {
            case R.id.profile_category_row_action_edit :
            case R.id.profile_category_value_row_edit_icon:
                mListener.onEditCategoryValueClick(mModel);
                break;

            case R.id.profile_category_row_action_add :
                mListener.onAddCategoryValueClick(mModel);
                break;

            case R.id.profile_category_row_action_delete :
                mListener.onDeleteCategoryValueClick(mModel);
                break;

            case R.id.profile_category_row_action_current :
                mListener.onMakeCurrentClick(mModel);
                break;
        }
    }

    public void closeMenu()
    {
        mCabinetView.closeCabinet();
    }

    public void setCategoryValueClickListener(CategoryValueRowListener listener)
    {
        mListener = listener;
    }

    public void setIsEditable(boolean isEditable)
    {
        mIsEditable = isEditable;
    }

    public boolean isEditable()
    {
        return mIsEditable;
    }

    /**
     * Returns true only for the two fixed id strings. A null id throws NullPointerException,
     * because equals is called on it.
     */
    private boolean canMakeCurrent(String categoryId)
    {
        return categoryId.equals("32") || categoryId.equals("57");
    }
}
