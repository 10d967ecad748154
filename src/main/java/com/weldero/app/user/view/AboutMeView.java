/*
 * Compound view that stacks its inflated children vertically and shows a single about-me string in
 * the injected text view.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;

public class AboutMeView extends LinearLayout {
    @InjectView(R.id.profile_about_me_text)
    protected TextView mAboutMeText;

    public AboutMeView(Context context) {
        super(context);
        init(context);
    }

    public AboutMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AboutMeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here. The layout must be inflated into this view before
     * ButterKnife.inject, because injection searches the newly added children for the text view id
     * and fails if that id is absent.
     */
    protected void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.profile_merge_about_me, this);
        ButterKnife.inject(this);
    }


    public void showAboutMeText(String aboutText) {
        mAboutMeText.setText(aboutText);
    }


}
