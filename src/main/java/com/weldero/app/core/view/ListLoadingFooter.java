package com.weldero.app.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * List footer (core_list_loading_footer) showing a progress indicator while more rows load.
 * hide() collapses its content, so the footer row takes no space.
 */
public class ListLoadingFooter extends FrameLayout {

    public ListLoadingFooter(Context context) {
        super(context);
    }

    public ListLoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListLoadingFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void show() {
        setContentVisibility(View.VISIBLE);
    }

    public void hide() {
        setContentVisibility(View.GONE);
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
