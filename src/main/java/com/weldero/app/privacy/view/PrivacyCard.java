/*
 * Card that lists the four privacy levels as rows in a radio group, checks the one given through
 * setModel and reports the user's pick. The constructor injects the presenter and inflates the
 * layout. onFinishInflate then binds views, attaches the presenter and builds one row per level. A
 * row pick goes first to the outer listener, then to the presenter for sending, and last unchecks
 * every other row. Detaching from the window unregisters and drops the presenter.
 */
package com.weldero.app.privacy.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.Privacy;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.privacy.presenter.PrivacyCardPresenter;
import com.weldero.data.manager.SrNotificationManager;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class PrivacyCard extends CardView implements HasModel<Privacy>, PrivacyRow.OnPrivacyRowChangedListener {
    @Inject
    protected PrivacyCardPresenter mPresenter;

    @InjectView(R.id.privacy_card_options_container)
    protected RadioGroup mRadioGroup;

    /**
     * The on-screen row order follows this list: PUBLIC first, INVISIBLE last.
     */
    private static List<Privacy> sPrivacyList = new LinkedList<>();

    static {
        sPrivacyList.add(Privacy.PUBLIC);
        sPrivacyList.add(Privacy.FRIENDSONLY);
        sPrivacyList.add(Privacy.ANONYMOUS);
        sPrivacyList.add(Privacy.INVISIBLE);
    }

    private PrivacyRow.OnPrivacyRowChangedListener mPrivacyRowChangedListener;

    public PrivacyCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection comes before inflate, so mPresenter is set by the time onFinishInflate uses
        // it.
        SrApplication.inject(this);
        inflate(context, R.layout.privacy_card, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        mPresenter.takeView(this);
        mPresenter.registerUserAdapter();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Privacy privacy : sPrivacyList) {
            // With attachToRoot false the row itself is returned, so it can be cast and configured
            // before addView adds it.
            PrivacyRow privacyRow = (PrivacyRow) inflater.inflate(R.layout.privacy_card_row, mRadioGroup, false);
            PrivacyRow.PrivacyRowModel model = PrivacyRow.PrivacyRowModel.create(privacy);
            privacyRow.setModel(model);
            privacyRow.setPrivacyRowChangedListener(this);
            mRadioGroup.addView(privacyRow);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes in reverse the takeView-then-register order used in onFinishInflate.
        mPresenter.unregisterUserAdapter();
        mPresenter.dropView();
    }

    @Override
    public void setModel(Privacy model) {
        setActivePrivacy(model);
    }

    @Override
    public void onPrivacyRowSelected(PrivacyRow.PrivacyRowModel model) {
        mPrivacyRowChangedListener.onPrivacyRowSelected(model);
        mPresenter.postPrivacyUpdateAsync(model.getPrivacy());
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            PrivacyRow privacyRow = (PrivacyRow) mRadioGroup.getChildAt(i);
            //to maintain singular selected state
            if (privacyRow.getPrivacy() != model.getPrivacy()) {
                privacyRow.setUnchecked();
            }
        }
    }

    /**
     * Checks the row whose privacy equals the argument and unchecks the rest; if none matches,
     * e.g. for a null privacy, every row ends up unchecked.
     */
    private void setActivePrivacy(Privacy privacy) {
        for (int i = 0 ; i < mRadioGroup.getChildCount(); i++) {
            PrivacyRow privacyRow = (PrivacyRow) mRadioGroup.getChildAt(i);
            if (privacyRow.getPrivacy() != privacy) {
                privacyRow.setUnchecked();
            } else {
                privacyRow.setChecked();
            }
        }
    }

    public void showPrivacyFailedMessage() {
        SrNotificationManager.toastOnMain(getContext(), "Failed to update Privacy");
    }

    public void setPrivacyRowChangedListener(PrivacyRow.OnPrivacyRowChangedListener privacyRowChangedListener) {
        mPrivacyRowChangedListener = privacyRowChangedListener;
    }
}
