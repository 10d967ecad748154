/*
 * Holds the range rows of one screen, sorted by ordinal, and manages which row is selected.
 * loadByScreenId reads the rows for a screen id, and getSelectedRange returns the first row whose
 * selected flag is non-zero. setSelectedRange rewrites that flag on every row, then notifies
 * content observers of the RANGE resource and posts a RangeSelectionChangedEvent on the range
 * slider bus. addRange changes only the in-memory list until saveAll inserts the list.
 */
package com.weldero.data.model;

import android.content.Context;
import android.support.annotation.Nullable;

import com.weldero.app.core.BusStation;
import com.weldero.app.core.SrApplication;
import com.weldero.app.stats.event.RangeSelectionChangedEvent;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbRangeDao;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.query.SrResource;
import com.squareup.otto.Bus;

import java.util.List;

public class RangesScreenModel {
    //region ~~~~~~~~~~~~~~~~~~~~~~~ constants ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    private final static AndroidLogger Log = AndroidLogger.get(RangesScreenModel.class);
    /**
     * Screen id value that can be passed as screenId to the loaders below.
     */
    public static final String STATS_RANGE_SCREEN_ID = "stats";

    //endregion ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ constants ~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    //region ~~~~~~~~~~~~~~~~~~~~~~~ constructors ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    //region ~~~~~~~~~~~~~~~~~~~~~~~ factories ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    public static RangesScreenModel loadByScreenId(DaoMaster daoMaster, String screenId) {
        // Rows are sorted by Ordinal ascending, so getRange(index) follows that order; an unknown
        // screen id gives an empty list.
        List<DbRangeData> list = daoMaster.newSession().getDbRangeDao().queryBuilder()
                .where(DbRangeDao.Properties.RangeScreenId.eq(screenId))
                .orderAsc(DbRangeDao.Properties.Ordinal)
                .list();
        return new RangesScreenModel(daoMaster, list);
    }

    public static DbRangeData getSelectedRangeForScreen(DaoMaster daoMaster, String screenId) {
        RangesScreenModel screenRanges = loadByScreenId(daoMaster, screenId);
        // loadByScreenId returns a model on every call, so the result is null only when the screen
        // has no rows or no row is selected.
        return screenRanges != null ? screenRanges.getSelectedRange() : null;
    }
    //endregion ----------------------- factories ---------------------------

    public static Bus bus() {
        // postRangeChangedEvent posts on this bus; code that listens for range changes registers
        // on the bus returned here.
        return BusStation.bus("RangeSliderBus");
    }

    public RangesScreenModel( DaoMaster daoMaster, List<DbRangeData> list ) {
        mDaoMaster = daoMaster;
        mDbRangeList = list;
    }
    //endregion ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ constructors ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    //region ~~~~~~~~~~~~~~~~~~~~~~~ fields ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    private final DaoMaster mDaoMaster;
    private final List<DbRangeData> mDbRangeList;
    //endregion  ~~~~~~~~~~~~~~~~~~~~~~~~~~~~ fields ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    //region ~~~~~~~~~~~~~~~~~~~~~~~ getters & setters ~~~~~~~~~~~~~~~~~~~~~~~~~~~
    @Nullable
    public DbRangeData getSelectedRange() {
        DbRangeData selectedRange = null;
        // An empty list logs an error and a list with no flagged row logs a warning, and both
        // cases return null; when several rows are flagged, the first in ordinal order wins.
        if ( !mDbRangeList.isEmpty() ) {
            for ( DbRangeData dbRange: mDbRangeList ) {
                boolean isSelected = dbRange.getIsSelected() != 0x00;
                if ( isSelected ) {
                    selectedRange = dbRange;
                    break;
                }
            }
        } else {
            Log.e("Range list is empty");
            return null;
        }
        if ( selectedRange == null ) {
            Log.w("No range was found");
            return null;
        }
        return selectedRange;
    }

    /**
     * nextSelectedRange must be non-null and is matched by id, so an id found in no row leaves
     * every row unselected; each row is written through its own new session before any
     * notification is sent.
     */
    public void setSelectedRange(DbRangeData nextSelectedRange) {
        for ( DbRangeData dbRange: mDbRangeList ) {
            DbRangeModel rangeModel = DbRangeModel.from(dbRange);
            if ( rangeModel.getId().equals(nextSelectedRange.getId()) ) {
                rangeModel.setIsSelected(mDaoMaster.newSession(), true);
            } else {
                rangeModel.setIsSelected(mDaoMaster.newSession(), false);
            }
        }
        // Content observers are notified before the bus event is posted.
        notifySelectedRangeChanged();
        postRangeChangedEvent(nextSelectedRange);
    }

    private void notifySelectedRangeChanged() {
        Context context = SrApplication.getContext();
        // Without an application Context the notification is skipped with a warning, but the bus
        // event is still posted.
        if ( context == null ) {
            Log.w("Unable to find a Context to notify on");
        } else {
            SrApplication.getContext().getContentResolver().notifyChange(
                    SrResource.RANGE.getUri(), null
            );
        }
    }

    private void postRangeChangedEvent(DbRangeData nextSelectedRange) {
        RangeSelectionChangedEvent rangeSelectionChangedEvent
                = new RangeSelectionChangedEvent(nextSelectedRange);
        BusStation.postMain(bus(), rangeSelectionChangedEvent);
    }

    @Nullable
    public DbRangeData getRange(int index) {
        DbRangeData dbRangeData;
        try {
            // A negative index, or one at or past size(), is caught and returns null instead of
            // throwing.
            dbRangeData = mDbRangeList.get(index);
        } catch ( IndexOutOfBoundsException e ) {
            Log.e("No Range at index [%d]", index);
            return null;
        }
        return dbRangeData;
    }

    public void addRange( DbRangeData rangeData ) {
        mDbRangeList.add(rangeData);
    }

    public int size() {
        return mDbRangeList.size();
    }

    public List<DbRangeData> getRangeList() {
        // Returns the backing list itself, so changes made through it change this model.
        return mDbRangeList;
    }
    //endregion ~~~~~~~~~~~~~~~~~~~~~~~~ getters & setters ~~~~~~~~~~~~~~~~~~~~~~~~~~~

    //region ~~~~~~~~~~~~~~~~~~~~~~~ database access ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    public void saveAll() {
        // Inserts every row in mDbRangeList in one transaction, then notifies RANGE observers.
        mDaoMaster.newSession().getDbRangeDao().insertInTx(mDbRangeList);
        notifySelectedRangeChanged();
    }
    //endregion ----------------------- database access ---------------------------

}
