/*
 * Page with a yes and a no conference button that reports the choice as a boolean to an optional
 * listener. Every constructor inflates its layout into the page and binds the buttons.
 */
package com.weldero.app.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldero.app.R;

public class WizardConferencePage extends FrameLayout {
    public interface WizardConferenceChoiceListener {
        /**
         * Called when a button is clicked
         * @param isAttending is the user attending?
         */
        public void onConferenceButtonClick(boolean isAttending);
    }

    private WizardConferenceChoiceListener mListener;

    public WizardConferencePage(final Context context) {
        super(context);
        init(context);
    }

    public WizardConferencePage(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WizardConferencePage(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        inflate(context, R.layout.wizard_merge_conference, this);
        // Must follow the inflate call, since the buttons it binds come from that layout.
        ButterKnife.inject(this);
    }

    @OnClick({ R.id.wizard_conference_yes_button, R.id.wizard_conference_no_button })
    protected void onConferenceButtonClick(View view) {
        // Clicks are ignored while no listener is set. The clicked view's id picks the answer: the
        // yes button gives true, the no button false, and any other id would leave false.
        if (mListener != null) {
            boolean isAttending = false;
            switch (view.getId()) {
                case R.id.wizard_conference_yes_button: isAttending = true; break;
                case R.id.wizard_conference_no_button: isAttending = false; break;
            }

            mListener.onConferenceButtonClick(isAttending);
        }
    }

    public void setListener(final WizardConferenceChoiceListener listener) {
        mListener = listener;
    }
}
