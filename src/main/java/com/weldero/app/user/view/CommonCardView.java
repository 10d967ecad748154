/*
 * Card that shows a count with an icon, in one of two modes read from a layout attribute. A count
 * of zero draws a grey number with the plain icon. Any other count uses the shared orange color
 * and the mode's orange icon.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;

public class CommonCardView extends FrameLayout {
    public static final int MODE_FRIENDS = 0;
    public static final int MODE_THINGS = 1;
    /**
     * Loaded by the first instance from its resources and reused by all later cards.
     */
    private static Integer sOrangeColor;
    private int mMode = MODE_FRIENDS;

    @InjectView(R.id.user_common_count)
    protected TextView mCountView;
    @InjectView(R.id.user_common_icon)
    protected ImageView mIconView;

    public CommonCardView(Context context) {
        super(context);
        init(context, null);
    }

    public CommonCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.user_merge_common, this);
        ButterKnife.inject(this);

        if (sOrangeColor == null) {
            sOrangeColor = getResources().getColor(R.color.user_card_orange);
        }

        // Only the layout constructors read the mode, so cards built in code stay in MODE_FRIENDS.
        // Index 0 is the styleable's first attribute and defaults to 0. The array is recycled even
        // if reading fails.
        if (attrs != null) {
            TypedArray styledAttributes = context.getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.CommonCardView, 0, 0);
            try {
                mMode = styledAttributes.getInt(0, 0);
            } finally {
                styledAttributes.recycle();
            }
        }
    }

    /**
     * Example: in MODE_THINGS, a count of 3 gives the orange things icon and an orange "3". A
     * negative count also takes the orange branch, since only zero is grey.
     */
    public void showCount(int count) {
        final int icon;
        if (count == 0) {
            icon = (mMode == MODE_FRIENDS)
                    ? R.drawable.common_card_friends
                    : R.drawable.common_card_things;
            mCountView.setTextColor(
                    Color.parseColor("#d5d5d5")); // TODO is this color defined in the layout file?
        } else {
            mCountView.setTextColor(sOrangeColor);
            icon = (mMode == MODE_FRIENDS)
                    ? R.drawable.common_card_friends_orange
                    : R.drawable.common_card_things_orange;
        }

        mCountView.setText(String.valueOf(count));
        mIconView.setImageResource(icon);

    }

    public TextView getCountView() {
        return mCountView;
    }
}
