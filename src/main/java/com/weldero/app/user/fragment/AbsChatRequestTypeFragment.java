/*
 * Base for profile screens that show a message and a single request button. Subclasses decide the
 * text and the button state from the user model, and must assign mController, which receives the
 * click. refreshView leaves the views unchanged until a model is available.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.R;
import com.weldero.app.user.controller.ChatRequestTypeController;
import com.weldero.app.user.view.UserRequestButton;
import com.weldero.data.model.DbUserDetailModel;

public abstract class AbsChatRequestTypeFragment extends AbsProfileFragment {

    protected ChatRequestTypeController mController;
    @InjectView(R.id.profile_chat_request_message) protected TextView mMessageView;
    @InjectView(R.id.profile_chat_request_btn) protected UserRequestButton mRequestButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.profile_frag_chat_request, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void refreshView() {
        if (getModel() != null) {
            mMessageView.setText(getBodyText(getModel()));
            mRequestButton.showRequestState(getRequestState(getModel()));
        }
    }

    @OnClick(R.id.profile_chat_request_btn)
    public void onRequestButtonClick() {
        // The state is recomputed from the current model at click time rather than read back from
        // the button. It is sent along with the profile's user id.
        mController.sendRequest(getRequestState(getModel()), getUserId());
    }

    public UserRequestButton getRequestButton() {
        return mRequestButton;
    }

    public abstract String getBodyText(DbUserDetailModel model);

    /**
     * Called both by refreshView and by the click handler, so it should give the same answer for
     * the same model.
     */
    public abstract UserRequestButton.UserRequestState getRequestState(DbUserDetailModel model);

}
