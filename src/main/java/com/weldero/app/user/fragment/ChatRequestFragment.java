/*
 * Fragment for the chat variant of a user request: it makes a RequestChatController in onCreate,
 * builds the body text from the user's name, and turns a user detail model into a state for the
 * request button. The controller goes into the inherited mController field, and the button is
 * reached through the inherited getRequestButton.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;

import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.user.controller.RequestChatController;
import com.weldero.app.user.view.UserRequestButton;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

public class ChatRequestFragment extends AbsChatRequestTypeFragment implements HasController<RequestChatController> {

    public static final AndroidLogger Log = AndroidLogger.get(ChatRequestFragment.class);
    public static ChatRequestFragment newInstance(String userId, String userName, String profilePicture) {
        // The arguments are built only from the user id and a false flag from the base class
        // helper.
        Bundle args = argsFor(userId, false);
        ChatRequestFragment f = new ChatRequestFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new controller is made on every onCreate, so a recreated fragment never keeps the old
        // one.
        setController(new RequestChatController(this));
    }

    @Override
    public void setController(RequestChatController controller){
        mController = controller;
    }

    @Override
    public String getBodyText(DbUserDetailModel model){
        return getString(R.string.profile_chat_request_body, model.getName());
    }

    @Override
    public UserRequestButton.UserRequestState getRequestState(DbUserDetailModel model) {
        Log.d("Request is pending: ", Boolean.toString(model.isChatRequestPending()));
        Log.d("Can Request Chat: ", Boolean.toString(model.canRequestChat()));
        Log.d("Model Request is null: %s", Boolean.toString(model == null));
        // Pending is checked before canRequestChat, so a model where both are true shows the
        // pending state.
        if (model.isChatRequestPending()) {
            return UserRequestButton.UserRequestState.REQUEST_CHAT_PENDING;
        } else if (model.canRequestChat()) {
            return UserRequestButton.UserRequestState.REQUEST_CHAT;
        } else {
            // Callers must only pass models that either have a pending request or can request
            // chat; any other model ends here with an exception.
            throw new IllegalStateException("User can't request chat or doesn't have a chat request pending");
        }
    }
    
    @Override
    protected AndroidLogger log(){
        return Log;
    }

    public void showRequestState(UserRequestButton.UserRequestState state){
        // Lets the controller or other callers switch the button state directly, without going
        // through a model.
        getRequestButton().showRequestState(state);
    }
}
