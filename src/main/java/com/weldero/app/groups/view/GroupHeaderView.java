package com.weldero.app.groups.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;

/**
 * Header shown above list content. It holds a text card that is hidden when there is no text.
 */
public class GroupHeaderView extends LinearLayout {

    @InjectView(R.id.group_text_card)
    protected ViewGroup mTextCard;
    @InjectView(R.id.group_text)
    protected TextView mTextView;

    public GroupHeaderView(Context context) {
        super(context);
        init(context);
    }

    public GroupHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // The layout is inflated into this view itself, and binding runs only after its children
        // exist.
        inflate(context, R.layout.group_merge_header, this);
        ButterKnife.inject(this);
    }

    public void showGroup(String text) {
        // Null or empty text hides the whole card instead of showing a blank one.
        if (TextUtils.isEmpty(text)) {
            mTextCard.setVisibility(GONE);
        } else {
            mTextView.setText(text);
        }
    }
}
