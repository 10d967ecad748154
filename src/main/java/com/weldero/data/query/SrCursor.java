/*
 * Wraps a cursor so it can carry a hasMoreData flag. from returns null for a null cursor and
 * returns an SrCursor unchanged. Any other cursor gets a new wrapper, which reuses the Data object
 * of an SrCursor found inside wrapper layers, so a flag set on either cursor shows on both.
 */
package com.weldero.data.query;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.weldero.app.util.AndroidLogger;

public class SrCursor extends CursorWrapper {
    
    public static SrCursor from(Cursor cursor, AndroidLogger log) {
        if (cursor == null) {
            log.d("SrCursor not wrapping null cursor");
            return null;
        }
        
        if (cursor instanceof SrCursor) {
            SrCursor cleanCursor = (SrCursor) cursor;
            log.d("SrCursor already wrapped: %s", cleanCursor.data.toString());
            return (SrCursor)cursor;
        }
        
        SrCursor cleanCursor = new SrCursor(cursor);
        SrCursor.Data data = mineForCursorData(cursor);
        if (data != null) {
            cleanCursor.data = data;
            log.d("SrCursor with mined data %s", cleanCursor.data.toString());
        } else {
            log.d("SrCursor from clean cursor %s", cleanCursor.data.toString());
        }
        return cleanCursor;
    }
    
    /**
     * This walks down the CursorWrapper chain through getWrappedCursor and stops at the first
     * SrCursor. It returns null once it reaches a cursor that is not a wrapper.
     */
    private static Data mineForCursorData(Cursor cursor) {
        if (cursor instanceof SrCursor) {
            return ((SrCursor)cursor).data;
        }
        
        if (cursor instanceof CursorWrapper) {
            return mineForCursorData(((CursorWrapper)cursor).getWrappedCursor());
        }
        
        return null;
    }
    
    /**
     * This holds a fresh object whose flag starts false. from replaces it when mining finds
     * existing data.
     */
    private Data data = new Data();
    
    private SrCursor(Cursor cursor) {
        super(cursor);
    }
    
    protected void setHasMoreData(boolean hasMore) {
        data.hasMoreData = hasMore;
    }
    
    public boolean hasMoreData() {
        return data.hasMoreData;
    }
    
    /**
     * Data for the SrCursor.
     * Separated so that we can extract it from another SrCursor.
     */
    protected static class Data {
        private boolean hasMoreData = false;
        
        @Override
        public String toString() {
            return String.format("Has more? %s", hasMoreData);
        }
    }
    
}
