/*
 * Lets the user send another user a friend, where-are-you or who-are-you request, with the kind
 * fixed when the fragment is created. newInstance stores the request type as its enum ordinal in
 * the arguments, and onCreate turns it back into the enum and attaches a SendRequestController.
 * refreshView fills the other user's image, the title, the message and the button state from the
 * loaded model. A button click maps the button's state to the matching controller send call,
 * passing the target user id and the message text currently shown.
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

import com.weldero.api.v1.model.SrInformationRequest;
import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.view.UserImageView;
import com.weldero.app.user.controller.SendRequestController;
import com.weldero.app.user.view.UserRequestButton;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

public class SendRequestFragment extends AbsProfileFragment implements HasController<SendRequestController> {
   private static final AndroidLogger Log = AndroidLogger.get(SendRequestFragment.class);
   /**
    * This key holds the request type's ordinal, which onCreate uses as an index into
    * RequestType.values(), so the enum order must match between storing and reading.
    */
   private static final String ARG_REQUEST_TYPE_INT = "requestTypeInt";


   @InjectView(R.id.user_request_type)
   protected TextView mRequestTypeView;

   @InjectView(R.id.user_request_user_image)
   protected UserImageView mUserImage;

   @InjectView(R.id.user_request_message)
   protected TextView mMessageView;

   @InjectView(R.id.user_request_btn)
   protected UserRequestButton mRequestBtn;

   private SendRequestController mController;
   private SrInformationRequest.RequestType mRequestType;


   public static SendRequestFragment newInstance(String userId, SrInformationRequest.RequestType requestType) {
      SendRequestFragment fragment = new SendRequestFragment();

      Bundle args = argsFor(userId, false);
      args.putInt(ARG_REQUEST_TYPE_INT, requestType.ordinal());
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // This reads the ordinal newInstance stored; for example, ordinal 1 yields values()[1].
      int requestTypeInt = getArguments().getInt(ARG_REQUEST_TYPE_INT);
      mRequestType = SrInformationRequest.RequestType.values()[requestTypeInt];
      setController(new SendRequestController(this));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.user_frag_request, container, false);
      ButterKnife.inject(this, view);
      return view;
   }

   @Override
   public void refreshView() {
      DbUserDetailModel model = getModel();
      // Loads the current user's own name from a new database session on each refresh; only the
      // friend message uses it.
      String myName = DbUserDetailModel.loadMe(daoMaster.newSession()).getName();

      // The image is set even without a model, with null passed as the picture.
      showUserImage(model == null? null :model.getImage());

      // Button state, title and message are filled only once the model is loaded, so a click
      // before then finds no state set.
      if(model != null) {
         showRequestBtn(mRequestType);
         showRequestType(mRequestType, myName, model.getName());
      }
   }

   private void showUserImage(String image) {
      mUserImage.showPicture(image, null);
   }

   protected void showRequestType(
      SrInformationRequest.RequestType requestType, String myName, String userName) {
      // Request types other than these three leave the title and message unchanged.
      switch(requestType) {
         case WHEREAREYOU:
            mRequestTypeView.setText(R.string.user_request_title_where_are_you);
            mMessageView.setText(R.string.user_request_message_where_are_you);
            break;


         case WHOAREYOU:
            mRequestTypeView.setText(R.string.user_request_title_who_are_you);
            mMessageView.setText(R.string.user_request_message_who_are_you);
            break;


         case FRIEND:
            mRequestTypeView.setText(R.string.user_request_title_friend);
            // The friend message template gets the other user's name first and the current user's
            // name second.
            String messageText =
               getResources().getString(R.string.user_request_message_friend, userName, myName);
            mMessageView.setText(messageText);
            break;
      }
   }


   protected void showRequestBtn(SrInformationRequest.RequestType requestType) {
      switch(requestType) {
         case WHEREAREYOU:
            mRequestBtn.showRequestState(UserRequestButton.UserRequestState.REQUEST_LOCATION);
            break;


         case WHOAREYOU:
            mRequestBtn.showRequestState(UserRequestButton.UserRequestState.REQUEST_PROFILE);
            break;


         case FRIEND:
            mRequestBtn.showRequestState(UserRequestButton.UserRequestState.FRIEND);
            break;
      }
   }

   @OnClick(R.id.user_request_btn)
   protected void onRequestBtnClick(View v) {
      // The state comes from the clicked button, which showRequestBtn set during refreshView.
      UserRequestButton requestBtn = (UserRequestButton)v;
      UserRequestButton.UserRequestState profileRequestType = requestBtn.getRequestState();

      if(profileRequestType == null) {
         // With no state set, nothing is sent and only a log entry is written.
         Log.wtf("No ProfileRequestType set");

      } else {
         switch(profileRequestType) {
            case FRIEND:
               mController.sendFriendRequest(getUserId(), getMessageText());
               break;

            // WHERE_ARE_YOU and REQUEST_LOCATION send the same request; states not listed, such as
            // the pending one, fall through and send nothing.
            case WHERE_ARE_YOU:
            case REQUEST_LOCATION:
               mController.sendWhereAreYouRequest(getUserId(), getMessageText());
               break;

            case WHO_ARE_YOU:
            case REQUEST_PROFILE:
               mController.sendWhoAreYouRequest(getUserId(), getMessageText());
               break;
         }
      }

   }

   @Override
   protected AndroidLogger log() {
      return Log;
   }

   @Override
   public void setController(SendRequestController controller) {
      mController = controller;
   }

   private String getMessageText() {
      // Sends whatever the message view shows, which is the localized text set by showRequestType.
      return mMessageView.getText().toString();
   }
}
