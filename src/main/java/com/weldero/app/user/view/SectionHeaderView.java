/*
 * A titled section header that can be built in code or from XML. Every constructor runs init,
 * which inflates the header layout into this view and binds mTextView at once, so setText works
 * right after construction. The two createHeader factories rely on that to build a header and set
 * its text from a string or a string resource in one call.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;

/**
 * Generic View that acts as a section header<br>
 */
public class SectionHeaderView extends FrameLayout {
    ///
    /// Creators
    ///
    public static SectionHeaderView createHeader(Context context, int stringResId) {
        SectionHeaderView sectionHeaderView = new SectionHeaderView(context);
        sectionHeaderView.setText(stringResId);
        return sectionHeaderView;
    }

    public static SectionHeaderView createHeader(Context context, String label) {
        SectionHeaderView sectionHeaderView = new SectionHeaderView(context);
        sectionHeaderView.setText(label);
        return sectionHeaderView;
    }

    ///
    /// Vars
    ///

    @InjectView(R.id.section_header_text) protected TextView mTextView;

    ///
    /// Constructors
    ///

    public SectionHeaderView(Context context) {
        super(context);
        init(context);
    }

    public SectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SectionHeaderView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    ///
    /// Init
    ///

    private void init(Context context) {
        // The layout is inflated with this as its parent, so its views become children of the
        // header before binding looks them up.
        inflate(context, R.layout.profile_merge_section_header, this);
        ButterKnife.inject(this);
    }

    ///
    /// Set Text
    ///

    public void setText(String label) {
        mTextView.setText(label);
    }

    /**
     * The resource ID is resolved through this view's context, and the text then goes through the
     * String overload.
     */
    public void setText(int stringResId) {
        setText(getContext().getString(stringResId));
    }
}
