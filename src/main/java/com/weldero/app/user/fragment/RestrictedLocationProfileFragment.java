/*
 * Shows another user's profile when their location is restricted: a message with their name and a
 * pronoun, and a button to ask where they are. onCreate attaches a RestrictedLocationController,
 * and onCreateView inflates the layout and binds the two view fields. refreshView reads the loaded
 * user model, hands it to the controller to show the map, then fills the message and sets the
 * button state. A button click records an analytics event and asks the controller to open the
 * request screen for this user id.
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

import com.weldero.api.v1.type.Gender;
import com.weldero.app.R;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.user.controller.RestrictedLocationController;
import com.weldero.app.user.view.UserRequestButton;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

public class RestrictedLocationProfileFragment extends AbsProfileFragment implements HasController<RestrictedLocationController> {
   private static final AndroidLogger Log = AndroidLogger.get(RestrictedLocationProfileFragment.class);

   @InjectView(R.id.profile_location_restricted_message)
   protected TextView mMessageView;

   @InjectView(R.id.profile_location_restricted_request_btn)
   protected UserRequestButton mRequestButton;

   private RestrictedLocationController mController;

   public static RestrictedLocationProfileFragment newInstance(String userId) {
      Bundle args = argsFor(userId, false);
      RestrictedLocationProfileFragment fragment = new RestrictedLocationProfileFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The controller must exist before refreshView or a button click, since both call it without
      // a null check.
      setController(new RestrictedLocationController(this));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.user_frag_restricted_map, container, false);
      // Binds mMessageView and mRequestButton, which showMessage and showRequestButton write to.
      ButterKnife.inject(this, view);
      return view;
   }

   @Override
   public void refreshView() {
      String name = null;
      Gender gender = null;
      boolean whereAreYouRequestPending = false;


      // With no model yet, name and gender stay null, so the message is still formatted with a
      // null name and "his". The button shows the not-pending WHERE_ARE_YOU state, and the
      // controller is not asked to show a map.
      if (getModel() != null) {
         DbUserDetailModel otherUserModel = getModel();
         name = otherUserModel.getName();
         gender = otherUserModel.getGender();
         whereAreYouRequestPending = otherUserModel.isWhereAreYouRequestPending();
         mController.showMap(otherUserModel);
      }

      showMessage(name, gender);

      showRequestButton(whereAreYouRequestPending);
   }

   @OnClick(R.id.profile_location_restricted_request_btn)
   protected void onRequestBtnClick() {
      MixpanelUtil.onRequestLocation();
      mController.showRequestFragment(getUserId());
   }

   /**
    * Insert the user's name and pronoun into the message text
    */
   private void showMessage(String name, Gender gender) {
      // Any gender other than FEMALE, including null, selects "his".
      String message = getString(R.string.profile_location_restricted_message, name, Gender.FEMALE == gender? "her":"his");
      mMessageView.setText(message);
   }

   /**
    * A pending where-are-you request shows WHERE_ARE_YOU_PENDING; otherwise the button offers
    * WHERE_ARE_YOU.
    */
   public void showRequestButton(boolean isWhereAreYouRequestPending) {
      UserRequestButton.UserRequestState state =
         isWhereAreYouRequestPending?
            UserRequestButton.UserRequestState.WHERE_ARE_YOU_PENDING :
            UserRequestButton.UserRequestState.WHERE_ARE_YOU;

      mRequestButton.showRequestState(state);
   }

   @Override
   protected AndroidLogger log() {
      return Log;
   }

   @Override
   public void setController(RestrictedLocationController controller) {
      mController = controller;
   }

   public UserRequestButton getRequestButton() {
      return mRequestButton;
   }
}
