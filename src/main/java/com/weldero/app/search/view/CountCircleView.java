/*
 * Text view that shows a count and shrinks its text for labels longer than three characters,
 * starting from a base size read from resources.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.util.AttributeSet;

import com.weldero.app.R;
import com.weldero.app.core.view.SrTextView;
import com.weldero.app.util.DpUtil;

public class CountCircleView extends SrTextView {
    private Float sInitialTextSize;

    public CountCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (sInitialTextSize == null) {
            // Resource dimension in pixels, the base size from which every showCount call starts.
            sInitialTextSize = context.getResources().getDimension(R.dimen.count_circle_text_size);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void showCount(Integer count) {
        String countLabel = String.valueOf(count == null ? 0 : count);
        int labelLength = countLabel.length();

        // Each character past three takes 2dp, truncated to whole px, off the base size. For
        // example, if 2dp is 3px, "12345" shrinks the text by 6px.
        if (labelLength > 3) {
            int increaseBy = (int) DpUtil.dpToPx(getContext(), 2);
            float textSize = sInitialTextSize - increaseBy * (labelLength - 3);

            // setTextSize does not take px.
            textSize = DpUtil.pxToDp(getContext(), textSize);
            setTextSize(textSize);
        } else {
            setTextSize(DpUtil.pxToDp(getContext(), sInitialTextSize));
        }

        setText(countLabel);
    }
}
