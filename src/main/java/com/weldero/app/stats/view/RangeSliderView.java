/*
 * A slider that lets the user step through a screen's ranges and shows the current range's label.
 * The constructor injects the presenter and inflates the layout, and onFinishInflate binds the
 * child views and hands this view to the presenter. setScreen registers the screen with the
 * presenter. setDisplayedRange stores a range and calls showRange, which sizes the seek bar from
 * the presenter's range count, moves the thumb to the range's ordinal and shows its label, or
 * hides the whole view when there is nothing to show.
 */
package com.weldero.app.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.stats.presenter.RangeSliderPresenter;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbRangeData;

import javax.inject.Inject;

public class RangeSliderView extends FrameLayout {
    private static final AndroidLogger Log = AndroidLogger.get(RangeSliderView.class);

    @InjectView(R.id.range_seekbar)
    protected SeekBar mSeekBar;

    @InjectView(R.id.range_text)
    protected TextView mRangeText;

    private String mScreenId;

    private DbRangeData mDisplayedRange;

    @Inject
    protected RangeSliderPresenter mPresenter;

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.v("Creating RangeSliderView");
        // This must run before onFinishInflate, which calls mPresenter.takeView and would fail on
        // a null presenter.
        SrApplication.inject(this);
        inflate(context, R.layout.range_merge_slider, this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this, this);

        mPresenter.takeView(this);

    }

    public void setScreen(String screenId) {
        mScreenId = screenId;
        mPresenter.registerScreenAdapter(mScreenId);
    }

    public void showRange() {

        int rangeCount = mPresenter.getCountForScreen();
        // oops! no ranges...
        if (rangeCount == 0) {
            Log.w("Range Count was zero");
            mSeekBar.setMax(0);
            setVisibility(GONE);
        } else {
            // Progress runs from 0 to max, so setting max to count - 1 gives one step per range.
            // With 5 ranges, max is 4 and ordinals 0 to 4 each have a thumb position.
            mSeekBar.setMax(rangeCount - 1);

            if (mDisplayedRange != null && mSeekBar.getProgress() != mDisplayedRange.getOrdinal()) {
                mSeekBar.setProgress(mDisplayedRange.getOrdinal());
            }

            int i = -1;
            if (mDisplayedRange != null) {
                i = mDisplayedRange.getOrdinal();
            }

            // A null displayed range leaves i at -1, so until a range is set the view stays hidden
            // even when ranges exist.
            boolean isInRange = (i >= 0);
            if (!isInRange) {
                Log.w("Bad index for range");
                setVisibility(GONE);
            } else {

                final String rangeText = getResources().getString(R.string.radar_range_format, mDisplayedRange.getLabel());
                mRangeText.setText(rangeText);
                mRangeText.setVisibility(VISIBLE);

                setVisibility(VISIBLE);

                // The presenter receives seek bar changes only once a valid range has been shown.
                mSeekBar.setOnSeekBarChangeListener(mPresenter);
            }
        }
    }

    public void setDisplayedRange(DbRangeData displayedRange) {
        mDisplayedRange = displayedRange;
        showRange();
    }

    public DbRangeData getDisplayedRange() {
        return mDisplayedRange;
    }


    public String getScreen() {
        return mScreenId;
    }


    public TextView getRangeText() {
        return mRangeText;
    }


    public RangeSliderPresenter getPresenter() {
        return mPresenter;
    }


    public void setPresenter(RangeSliderPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    public SeekBar getSeekBar() {
        return mSeekBar;
    }

}
