/*
 * Shows a bottom sheet that holds a PrivacyCard and slides the card into view. show inflates the
 * sheet into a parent. onFinishInflate binds the card and makes a tap on the sheet or a row pick
 * in the card remove the sheet. It then waits for the first pre-draw pass to learn the card's
 * height, which sets where the slide-up starts.
 */
package com.weldero.app.privacy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;

public class PrivacyBottomSheet extends FrameLayout implements PrivacyRow.OnPrivacyRowChangedListener {
    @InjectView(R.id.privacy_popup_card)
    protected PrivacyCard mPrivacyCard;

    private int mCardHeight;

    /**
     * With attachToRoot true the sheet is added to parent during this call, so its constructor and
     * onFinishInflate have already run when show returns.
     */
    public static void show(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        inflater.inflate(R.layout.privacy_bottom_sheet, parent, true);
    }

    public PrivacyBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.inject(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelf();
            }
        });

        mPrivacyCard.setPrivacyRowChangedListener(this);

        ViewTreeObserver treeObserver = mPrivacyCard.getViewTreeObserver();
        ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so that the height read and the animation happen only on the
                // first pre-draw pass.
                mPrivacyCard.getViewTreeObserver().removeOnPreDrawListener(this);

                // Read here because the height is known only after layout; e.g. a 400px card
                // starts 400px down, just below its resting spot, and slides up to 0.
                mCardHeight = mPrivacyCard.getHeight();
                runSheetAnimation();
                return true;
            }
        };

        treeObserver.addOnPreDrawListener(listener);
    }

    private void removeSelf() {
        ViewGroup parent = (ViewGroup) getParent();
        parent.removeView(this);
    }

    // slides the card up from just below its resting position
    private void runSheetAnimation() {
        mPrivacyCard.setTranslationY(mCardHeight);
        mPrivacyCard.setVisibility(View.VISIBLE);
        mPrivacyCard.animate()
                .translationY(0)
                .setDuration(300);
    }

    @Override
    public void onPrivacyRowSelected(PrivacyRow.PrivacyRowModel model) {
        removeSelf();
    }
}
