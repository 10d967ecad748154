/*
 * One row of a privacy card: a permission label with either a checkbox or a lock icon. Rows come
 * from inflatePermission, which stores the privacy level and the permission. showPermission then
 * draws the state. Toggling the checkbox, or tapping the label, reports the permission, the
 * privacy level and the new checked value to a listener.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.type.Privacy;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

public class CardPermissionRowView extends FrameLayout
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private static final AndroidLogger Log = AndroidLogger.get(CardPermissionRowView.class);

    @InjectView(R.id.user_row_permission_check)
    protected CheckBox mCheckBox;
    @InjectView(R.id.user_row_permission_locked)
    protected ImageView mLockView;
    @InjectView(R.id.user_row_permission_label)
    protected TextView mLabel;
    @InjectView(R.id.user_row_permission_divider)
    protected View mDivider;

    private Privacy mPrivacy;
    private SrPrivacySetting.Permission mPermission;
    private CardPermissionListener mListener;


    /**
     * The layout's root must be this class, or the cast fails. Because the parent is null, the
     * root's layout attributes are not applied here.
     */
    public static CardPermissionRowView inflatePermission(Context context,
            SrPrivacySetting.Permission permission, Privacy privacy) {

        final CardPermissionRowView view =
                (CardPermissionRowView) LayoutInflater.from(context).inflate(R.layout.user_row_permission, null);

        view.setPrivacy(privacy);
        view.setPermission(permission);
        return view;
    }


    /**
     * None of the constructors inflate or inject, so the child views exist only when the row is
     * built from its layout and onFinishInflate runs.
     */
    public CardPermissionRowView(Context context) {
        super(context);
    }

    public CardPermissionRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardPermissionRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        ButterKnife.inject(this);
    }


    /**
     * Call this after setPermission, because a null permission throws in getLabelForPermission. A
     * locked row gets no listeners at all, so it cannot be toggled.
     */
    public void showPermission(boolean isEnabled, boolean isLocked) {
        if (isLocked) {
            showLock();
        } else {
            showCheckBox(isEnabled);
        }

        mLabel.setText(getLabelForPermission(mPermission));
    }

    /**
     * The check listener is attached after setChecked, so the first call does not notify. On a
     * repeat call, a changed value does reach the listener.
     */
    private void showCheckBox(boolean isEnabled) {
        mCheckBox.setChecked(isEnabled);
        mCheckBox.setVisibility(View.VISIBLE);
        mCheckBox.setOnCheckedChangeListener(this);
        mLabel.setOnClickListener(this);
        mLockView.setVisibility(View.GONE);
    }

    private void showLock() {
        mLockView.setVisibility(View.VISIBLE);
        mCheckBox.setVisibility(View.GONE);
    }

    /**
     * Switching on a null permission throws NullPointerException. A value outside the six cases
     * falls through to the IllegalArgumentException.
     */
    private int getLabelForPermission(SrPrivacySetting.Permission permission) {
        switch (permission) {
            case NAME:
                return R.string.card_permission_name;
            case PHOTO:
                return R.string.card_permission_photo;
            case JOB:
                return R.string.card_permission_job;
            case AGE:
                return R.string.card_permission_age;
            case GENDER:
                return R.string.card_permission_gender;
            case PROFILE:
                return R.string.card_permission_profile;
        }
        throw new IllegalArgumentException("Not a valid Permission: " + permission);
    }

    /**
     * The checkbox toggles on screen even without a listener; only the notification is skipped.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mListener != null) {
            notifyPermissionListener(isChecked);
        }
    }

    /**
     * Flipping the checkbox fires onCheckedChanged, which notifies the listener, so a label tap is
     * reported the same way as a checkbox tap. Without a listener, a label tap does nothing.
     */
    @Override
    public void onClick(View v) {
        // proxy click to the checkbox
        if (mListener != null) {
            boolean checked = !mCheckBox.isChecked();
            mCheckBox.setChecked(checked);
        }
    }

    private void notifyPermissionListener(boolean isChecked) {
        mListener.onPermissionChanged(mPermission, mPrivacy, isChecked);
    }

    public void hideDivider() {
        mDivider.setVisibility(View.GONE);
    }


    ///////  Getters and Setters
    public Privacy getPrivacy() {
        return mPrivacy;
    }

    public void setPrivacy(Privacy privacy) {
        mPrivacy = privacy;
    }

    public SrPrivacySetting.Permission getPermission() {
        return mPermission;
    }

    public void setPermission(SrPrivacySetting.Permission permission) {
        mPermission = permission;
    }

    public interface CardPermissionListener {
        public void onPermissionChanged(SrPrivacySetting.Permission permission,
                Privacy privacyLevel, boolean isEnabled);
    }

    public CardPermissionListener getListener() {
        return mListener;
    }

    /**
     * The listener may be set before or after showPermission, because every notification path
     * checks it for null at the time of the event.
     */
    public void setListener(CardPermissionListener listener) {
        mListener = listener;
    }
}
