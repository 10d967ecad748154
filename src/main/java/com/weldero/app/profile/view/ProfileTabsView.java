/*
 * Looks up both tabs after inflation, starts with the profile tab selected and attaches a click
 * handler to each. Each handler first moves the selection to its tab and then tells the listener,
 * if one is set. Taps that come before setListener only change the selection.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.weldero.app.R;

/**
 * Two tabs above the profile list: the profile cards and the social feed. The tab tapped is shown
 * selected and reported to the listener.
 */
public class ProfileTabsView extends LinearLayout {

    public interface ProfileTabsListener {
        public void onProfileTabClick();
        /**
         * Both callbacks run after the tapped tab is already shown selected.
         */
        public void onSocialFeedTabClick();
    }

    private View mProfileTab;
    private View mSocialFeedTab;
    private ProfileTabsListener mListener;

    public ProfileTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mProfileTab = findViewById(R.id.profile_tabs_profile);
        mSocialFeedTab = findViewById(R.id.profile_tabs_social_feed);
        mProfileTab.setSelected(true);

        mProfileTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(mProfileTab);
                // The listener is optional.
                if (mListener != null) {
                    mListener.onProfileTabClick();
                }
            }
        });
        mSocialFeedTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(mSocialFeedTab);
                if (mListener != null) {
                    mListener.onSocialFeedTabClick();
                }
            }
        });
    }

    /**
     * Compares each tab against the tapped one, so exactly one tab is selected after any tap.
     * Tapping the already selected tab keeps it selected and still reports the tap.
     */
    private void selectTab(View tab) {
        mProfileTab.setSelected(tab == mProfileTab);
        mSocialFeedTab.setSelected(tab == mSocialFeedTab);
    }

    public void setListener(ProfileTabsListener listener) {
        mListener = listener;
    }
}
