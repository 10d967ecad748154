package com.weldero.app.profile.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.profile.model.ProfileCard;
import com.weldero.app.profile.presenter.AlertCardPresenter;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

/**
 * Alert settings for one user: a switch to be alerted about the user, and, while that switch is
 * off, a check to never be sent alerts about the user. Changes go to the presenter.
 */
public class AlertCard extends LinearLayout implements ProfileCard {

    @Inject
    protected AlertCardPresenter mPresenter;

    private CompoundButton mAlertSwitch;
    private CompoundButton mNeverSendCheck;

    private String mUserId;

    public AlertCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAlertSwitch = (CompoundButton) findViewById(R.id.profile_card_alert_switch);
        mNeverSendCheck = (CompoundButton) findViewById(R.id.profile_card_alert_check);
        mPresenter.takeView(this);
    }

    /**
     * The stored flags are shown before the listener is set, so showing them sends no request.
     */
    @Override
    public void setUserModel(DbUserDetailModel userModel) {
        mUserId = userModel.getUserId();

        mAlertSwitch.setOnCheckedChangeListener(null);
        mNeverSendCheck.setOnCheckedChangeListener(null);
        mNeverSendCheck.setChecked(Boolean.TRUE.equals(userModel.isDoNotAlert()));
        showAlertChecked(Boolean.TRUE.equals(userModel.isAlert()));
        mAlertSwitch.setOnCheckedChangeListener(mPresenter);
        mNeverSendCheck.setOnCheckedChangeListener(mPresenter);
    }

    public void showAlertChecked(boolean isChecked) {
        mAlertSwitch.setChecked(isChecked);
        mNeverSendCheck.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }

    public String getUserId() {
        return mUserId;
    }
}
