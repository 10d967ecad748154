/*
 * Builds its permission rows eagerly from a CardPermissionsAdapter, adding each row as a direct
 * child of this vertical layout instead of using an adapter view. setController must be called
 * before setModel, or building the list throws. setCardType should also come first, because the
 * card type is read only when setModel rebuilds the rows. Each setModel call discards every
 * existing row and creates a new adapter.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.user.adapter.CardPermissionsAdapter;
import com.weldero.app.user.controller.CardProfileController;

/**
 * Wrapper for the M2M row views container to adapt the adapter
 */
public class PermissionsEditorContainer extends LinearLayout implements HasModel<SrPrivacySetting>, HasController<CardProfileController> {
    public static final int PUBLIC_CARD_TYPE = 0;
    public static final int ANONYMOUS_CARD_TYPE = 1;
    private CardPermissionsAdapter mPermissionsAdapter;
    private CardProfileController mController;
    private SrPrivacySetting mPrivacySetting;
    /**
     * Defaults to 0, the same value as PUBLIC_CARD_TYPE, when setCardType is never called.
     */
    private int mCardType;

    public PermissionsEditorContainer(Context context) {
        super(context);
        init(context);
    }

    public PermissionsEditorContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PermissionsEditorContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
    }

    @Override
    public void setModel(SrPrivacySetting model) {
        mPrivacySetting = model;
        initSettingList(mCardType, model);
    }

    /**
     * Stores the type only; the rows are not rebuilt until the next setModel.
     */
    public void setCardType(int cardType) {
        mCardType = cardType;
    }

    private void initSettingList(int cardType, SrPrivacySetting privacySetting) {
        removeAllViews();

        // removeAllViews has already run, so a call without a controller leaves the container
        // empty before throwing.
        if (mController == null) {
            throw new IllegalStateException("Controller must be set before initializing the list");
        }

        mPermissionsAdapter = new CardPermissionsAdapter(getContext(), cardType, privacySetting, mController);

        for (int i = 0; i < mPermissionsAdapter.getCount(); i++) {
            // A null convertView asks the adapter for a fresh row at each position, and the cast
            // requires the adapter to return CardPermissionRowView instances.
            CardPermissionRowView view = (CardPermissionRowView) mPermissionsAdapter.getView(i, null, this);
            // With 3 rows, only index 2 hides its divider; with 0 rows the loop adds nothing.
            boolean isLastRow = (i == mPermissionsAdapter.getCount() - 1);
            if (isLastRow) {
                view.hideDivider();
            }
            addView(view);
        }
    }

    @Override
    public void setController(CardProfileController controller) {
        mController = controller;
    }
}
