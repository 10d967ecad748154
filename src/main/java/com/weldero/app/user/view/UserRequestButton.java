/*
 * A button that shows the state of a request to another user, such as a friend, profile, location
 * or chat request. Each UserRequestState carries the string and drawable resources to show.
 * showRequestState applies them, keeps the state for getRequestState and disables the button while
 * a request is pending.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.weldero.app.R;

public class UserRequestButton extends Button {

		private UserRequestState mRequestState;

		public UserRequestButton(Context context) {
			super(context);
		}

		public UserRequestButton(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public UserRequestButton(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
		}

        public void showRequestState(UserRequestState requestState) {
            mRequestState = requestState;
            // Pending states disable the button. Any other state enables it again.
            setEnabled(!isPending(requestState));
            setText(requestState.getButtonTextRes());
            // The icon goes on the left with its intrinsic bounds; the zeros clear the top, right
            // and bottom drawables.
            setCompoundDrawablesWithIntrinsicBounds(requestState.getIconRes(), 0, 0, 0);
        }

        private boolean isPending(UserRequestState requestState) {
            // Only the four _PENDING states count; REQUEST_PROFILE and REQUEST_LOCATION, for
            // example, leave the button enabled.
            return requestState == UserRequestState.FRIEND_PENDING
                    || requestState == UserRequestState.WHO_ARE_YOU_PENDING
                    || requestState == UserRequestState.WHERE_ARE_YOU_PENDING
                    || requestState == UserRequestState.REQUEST_CHAT_PENDING;
        }

        public UserRequestState getRequestState() {
            // Null until showRequestState is first called.
            return mRequestState;
        }

        /**
         * Each constant pairs a string resource for the label with a drawable resource for the
         * icon. Pending states reuse the icon of their base state, e.g. FRIEND_PENDING shows the
         * same icon as FRIEND.
         */
        public enum UserRequestState {
            INVITE(R.string.profile_request_invite_button, R.drawable.ic_weldero),
            FRIEND(R.string.profile_request_friend_button, R.drawable.profile_ic_request_friend),
            FRIEND_PENDING(R.string.profile_request_friend_pending_button, R.drawable.profile_ic_request_friend),
            WHO_ARE_YOU(R.string.profile_request_who_are_you_button, R.drawable.profile_ic_request_profile),
            WHO_ARE_YOU_PENDING(R.string.profile_request_who_are_you_pending_button, R.drawable.profile_ic_request_profile),
            REQUEST_PROFILE(R.string.profile_request_request_profile, R.drawable.profile_ic_request_profile),
            WHERE_ARE_YOU(R.string.profile_request_where_are_you_button, R.drawable.profile_ic_request_location),
            WHERE_ARE_YOU_PENDING(R.string.profile_request_where_are_you_pending_button, R.drawable.profile_ic_request_location),
            REQUEST_LOCATION(R.string.profile_request_request_location, R.drawable.profile_ic_request_location),
            REQUEST_CHAT(R.string.profile_request_request_chat, R.drawable.ic_weldero),
            REQUEST_CHAT_PENDING(R.string.profile_request_request_chat_pending, R.drawable.ic_weldero);
            private int buttonTextRes;
            private int iconRes;

            UserRequestState(int buttonTextRes, int iconRes) {
                this.buttonTextRes = buttonTextRes;
                this.iconRes = iconRes;
            }

            public int getButtonTextRes() {
                return buttonTextRes;
            }

            public int getIconRes() {
                return iconRes;
            }
        }

	}
