/*
 * Shows a user's check-in as a place line, a relative time and an optional note. Each constructor
 * inflates the profile_merge_checkin merge layout into this view and binds the children
 * immediately, so instances work whether built in code or from XML. showCheckin fills each line
 * from an SrPlace, hiding the time and note when absent.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.SrPlace;
import com.weldero.app.R;
import com.weldero.app.util.SrTextUtil;
import com.weldero.app.util.TimeUtil;

public class ProfileCheckinView extends LinearLayout {
    @InjectView(R.id.profile_checkin_place) protected TextView mCheckinPlaceView;
    @InjectView(R.id.profile_checkin_time) protected TextView mCheckinTime;
    @InjectView(R.id.profile_checkin_note) protected TextView mCheckinNote;

    /**
     * Static, so every instance shares the one format string, which is reloaded each time an
     * instance is constructed.
     */
    private static String sCheckinPlaceFormat;

    public ProfileCheckinView(Context context) {
        super(context);
        init(context);
    }

    public ProfileCheckinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileCheckinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {
        setOrientation(VERTICAL);

        // The merge layout adds its children straight into this LinearLayout, and injection must
        // follow this call so the ids exist.
        inflate(context, R.layout.profile_merge_checkin, this);

        ButterKnife.inject(this);

        sCheckinPlaceFormat = getResources().getString(R.string.user_card_checked_in_at);

    }

    public void showCheckin(SrPlace checkinPlace) {
        String placeName = checkinPlace.getName();
        Long hammertime = checkinPlace.getCheckinOn();
        String note = checkinPlace.getNote();

        if (placeName != null) {
            SpannableString spannableCheckin = new SpannableString(String.format(sCheckinPlaceFormat, placeName));
            // The colour span runs from index 14 to the end, so the formatted text must be at
            // least 14 characters long or setSpan throws.
            spannableCheckin.setSpan(SrTextUtil.orangeColorSpan(getContext()), 14, spannableCheckin.length(), 0);
            mCheckinPlaceView.setText(spannableCheckin, TextView.BufferType.SPANNABLE);
        }

        if (hammertime != null) {
            mCheckinTime.setVisibility(VISIBLE);
            mCheckinTime.setText(TimeUtil.createPrettyTime(hammertime));
        } else {
            mCheckinTime.setVisibility(GONE);
        }


        // Null and empty notes both hide the note view.
        if (TextUtils.isEmpty(note)) {
            mCheckinNote.setVisibility(GONE);
        } else {
            mCheckinNote.setVisibility(VISIBLE);
            mCheckinNote.setText(note);
        }
    }
}
