/*
 * Shows the about text of the user model in a single text view and implements the profile card
 * contract, so a profile list can hand it the user it shows.
 */
package com.weldero.app.profile.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldero.app.R;
import com.weldero.app.profile.model.ProfileCard;
import com.weldero.data.model.DbUserDetailModel;

/**
 * Another user's about text. The list hides the whole card when the text is empty.
 */
public class AboutCard extends LinearLayout implements ProfileCard {

    private TextView mAboutText;

    public AboutCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAboutText = (TextView) findViewById(R.id.profile_card_about_text);
    }

    @Override
    public void setUserModel(DbUserDetailModel userModel) {
        // Needs onFinishInflate to have run first; the text is set exactly as stored, so a null
        // about text leaves the view empty.
        mAboutText.setText(userModel.getAboutText());
    }
}
