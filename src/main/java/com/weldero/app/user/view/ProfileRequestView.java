/*
 * Shows a line inviting the viewer to learn more about a profile, with a request button whose
 * state decides what a click does. Each constructor inflates the profile_merge_request merge
 * layout and binds its children. showLabel picks one of two statically cached format strings, and
 * showRequest hands a state to the button. A click reads that state back from the button and
 * routes it to the AboutProfileController, so setController must be called before the button can
 * be clicked.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v1.model.SrInformationRequest;
import com.weldero.api.v1.type.Gender;
import com.weldero.app.R;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.user.controller.AboutProfileController;
import com.weldero.app.util.AndroidLogger;

public class ProfileRequestView extends FrameLayout implements HasController<AboutProfileController> {
    public static final AndroidLogger Log = AndroidLogger.get(ProfileRequestView.class);

    @InjectView(R.id.profile_request_text) protected TextView mRequestTextView;
    @InjectView(R.id.profile_request_button) protected UserRequestButton mRequestBtn;

    private AboutProfileController mController;

    /**
     * Loaded from resources by the first instance constructed and then shared by all later
     * instances without reloading.
     */
    private static String sNotSharingLabel;
    private static String sFindOutMoreLabel;

    public ProfileRequestView(Context context) {
        super(context);
        init(context);
    }

    public ProfileRequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileRequestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {
        inflate(context, R.layout.profile_merge_request, this);
        ButterKnife.inject(this);

        if (sNotSharingLabel == null) {
            sNotSharingLabel = getContext().getString(R.string.profile_request_label_not_sharing);
        }

        if (sFindOutMoreLabel == null) {
            sFindOutMoreLabel = getContext().getString(R.string.profile_request_label_find_out_more);
        }
    }

    public void showLabel(boolean canViewProfile, boolean canViewGender, String name, Gender gender) {
        // Replaces the exact name "Anonymous" with "User" before formatting.
        if ("Anonymous".equals(name)) {
            name = "User";
        }

        // The find-out-more format receives only the name; the not-sharing format receives the
        // name and a pronoun.
        if (canViewProfile) {
            mRequestTextView.setText(String.format(sFindOutMoreLabel, name));
        } else {
            String pronoun;
            // For example, canViewGender true with Gender.MALE gives "his", any other non-null
            // gender gives "her", and a hidden or null gender gives "his/her".
            if (canViewGender && gender != null) {
                pronoun = (Gender.MALE == gender) ? "his" : "her";
            } else {
                pronoun = "his/her";
            }
            mRequestTextView.setText(String.format(sNotSharingLabel, name, pronoun));
        }
    }

    public void showRequest(UserRequestButton.UserRequestState requestState) {
        // The button stores this state, and onRequestButtonClick reads it back on click.
        mRequestBtn.showRequestState(requestState);
    }

    @OnClick(R.id.profile_request_button)
    protected void onRequestButtonClick(View v) {
        UserRequestButton requestBtn = (UserRequestButton) v;
        final UserRequestButton.UserRequestState requestState = requestBtn.getRequestState();

        // A button whose state was never set logs a wtf message and does nothing.
        if (requestState == null) {
            Log.wtf("No ProfileRequestType set");
        } else {
            switch(requestState) {
                case FRIEND:
                    mController.showRequestFragment(SrInformationRequest.RequestType.FRIEND);
                    break;
                case WHO_ARE_YOU:
                    // Records the profile request through MixpanelUtil before showing the request
                    // fragment.
                    MixpanelUtil.onRequestProfile();
                    mController.showRequestFragment(SrInformationRequest.RequestType.WHOAREYOU);
                    break;
                case INVITE:
                    // INVITE sends the invite directly instead of opening a request fragment.
                    mController.sendInvite();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setController(AboutProfileController controller) {
        mController = controller;
    }
}
