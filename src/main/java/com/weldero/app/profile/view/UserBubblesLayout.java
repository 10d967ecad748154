/*
 * Shows up to five user pictures in a row, inflating one circle image per non-null user and
 * replacing whatever was shown before.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.type.Gender;
import com.weldero.app.R;
import com.weldero.app.user.view.UserCircleImage;

import java.util.List;

public class UserBubblesLayout extends LinearLayout {

    public UserBubblesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showUsers(List<SrUser> friendsList) {
        // Cleared before the empty check, so a null or empty list leaves the row blank.
        removeAllViews();

        if (friendsList == null || friendsList.isEmpty()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // show at most 5 bubbles
        int count = 5;
        // For example, three friends give a count of 3, while eight give 5.
        if (friendsList.size() < count) {
            count = friendsList.size();
        }

        for (int i = 0; i < count; ++i) {
            SrUser user = friendsList.get(i);
            // Null entries are skipped without taking the next user in their place, so fewer than
            // count bubbles may appear.
            if (user == null) {
                continue;
            }

            UserCircleImage userCircleImage = (UserCircleImage) inflater.inflate(R.layout.profile_user_bubbles_item, this, false);
            userCircleImage.showPicture(user.getPicture(), Gender.fromString(user.getGender()));
            addView(userCircleImage);
        }
    }
}
