/*
 * Carries the DbRangeData chosen in a range selection: the constructor stores the reference once
 * in a final field and getSelectedRange returns that same reference, which is null if null was
 * passed.
 */
package com.weldero.app.stats.event;

import com.weldero.data.dao.DbRangeData;

public class RangeSelectionChangedEvent {

    private final DbRangeData mSelectedRange;

     /*************************************
     * CONSTRUCTORS
     *************************************/

    public RangeSelectionChangedEvent(DbRangeData selectedRange) {
        mSelectedRange = selectedRange;
    }

    /*************************************
     * PUBLIC API
     *************************************/

    public DbRangeData getSelectedRange() {
        return mSelectedRange;
    }
}
