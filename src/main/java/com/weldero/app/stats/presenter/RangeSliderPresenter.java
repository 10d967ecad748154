package com.weldero.app.stats.presenter;

import android.content.Context;
import android.widget.SeekBar;

import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.stats.view.RangeSliderView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.model.RangesScreenModel;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

/**
 * Drives one range slider: shows the range selected for its screen (and follows changes of it),
 * and selects the range the user slides to. Slider positions are range ordinals.
 */
public class RangeSliderPresenter extends ViewPresenter<RangeSliderView> implements SeekBar.OnSeekBarChangeListener {
    private static final AndroidLogger Log = AndroidLogger.get(RangeSliderPresenter.class);

    private String mScreenId;

    private SimpleObjectAdapter<DbRangeData> mRangeAdapter;

    @Inject
    public RangeSliderPresenter(Context context) {
        super(context);
    }

    /**
     * Shows the selected range of the screen now and whenever the ranges change.
     */
    public void registerScreenAdapter(final String screenId) {
        mScreenId = screenId;

        if (mRangeAdapter != null) {
            mRangeAdapter.finish();
        }

        mRangeAdapter = new SimpleObjectAdapter<DbRangeData>(getContext(), mDaoMaster, new HasModel<DbRangeData>() {
            @Override
            public void setModel(DbRangeData model) {
                if (getView() != null) {
                    getView().setDisplayedRange(model);
                }
            }
        }, SrResource.RANGE.getUri()) {
            @Override
            protected DbRangeData refreshModel() {
                return RangesScreenModel.getSelectedRangeForScreen(daoMaster, screenId);
            }
        };
    }

    /**
     * Number of ranges stored for the screen.
     */
    public int getCountForScreen() {
        return RangesScreenModel.loadByScreenId(mDaoMaster, mScreenId).size();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While sliding only the label follows; the range is selected when the touch ends.
        if (fromUser && getView() != null) {
            DbRangeData range = RangesScreenModel.loadByScreenId(mDaoMaster, mScreenId).getRange(progress);
            if (range != null) {
                getView().setDisplayedRange(range);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        final int progress = seekBar.getProgress();
        final String screenId = mScreenId;

        // Saving the selection notifies RANGE and posts RangeSelectionChangedEvent on the range bus.
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                RangesScreenModel model = RangesScreenModel.loadByScreenId(mDaoMaster, screenId);
                DbRangeData range = model.getRange(progress);
                if (range != null) {
                    model.setSelectedRange(range);
                }
            }
        });
    }
}
