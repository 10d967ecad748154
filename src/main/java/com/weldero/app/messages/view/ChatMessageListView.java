/*
 * Message list that keeps the newest rows at the bottom and follows new messages as they arrive.
 */
package com.weldero.app.messages.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.weldero.app.core.SrApplication;
import com.weldero.app.core.SrListViewWrapper;

public class ChatMessageListView extends SrListViewWrapper {

    public ChatMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Rows stack from the bottom, and TRANSCRIPT_MODE_ALWAYS_SCROLL scrolls to the last row
        // whenever the data changes, even if the user has scrolled up.
        getWrappedListView().setStackFromBottom(true);
        getWrappedListView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }
}
