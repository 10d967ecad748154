package com.weldero.app.user.model;

import android.text.TextUtils;

import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.dao.DbUserRowDao;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks paging separately for each range. State is keyed by place id, or by "distances-<rangeId>"
 * when the range has no place. A non-null selected range is required.
 */
public class RangePlacePageModel {
    private static final String DISTANCES_PAGE_KEY = "distances";

    private final Map<String, PageState> mKeyPlaceMap;
    private DbRangeData                  mSelectedRange;

    /**
     * For example, rangeId "world" gives "distances-world".
     */
    private static String parseNonPlaceKey(String rangeId) {
        return String.format("%s-%s",
                DISTANCES_PAGE_KEY,
                rangeId);
    }

    public RangePlacePageModel(DbRangeData selectedRange) {
        mSelectedRange = selectedRange;
        mKeyPlaceMap = new HashMap<>();
        // Seeds an empty state for the initial range.
        mKeyPlaceMap.put(getPageKeyForRange(), new PageState());
    }

    public void setPageForRange(int page) {
        final PageState pageState = getPageStateForRange();
        pageState.setPage(page);
    }

    /**
     * The key is never null here. The first call for a new key creates a fresh PageState (page 0,
     * count 0, not at last page), and going back to an earlier range resumes its saved state.
     */
    public PageState getPageStateForRange() {
        String placeId = getPageKeyForRange();
        PageState pageState;
        if (placeId == null) {
            pageState = mKeyPlaceMap.get(placeId);
        } else {
            pageState = mKeyPlaceMap.get(placeId);
            if (pageState == null) {
                pageState = new PageState();
                mKeyPlaceMap.put(placeId, pageState);
            }
        }
        return pageState;
    }

    /**
     * Returns the new page number, so a fresh state at 0 yields 1.
     */
    public int incrementPageForRange() {
        final PageState pageState = getPageStateForRange();
        int page = pageState.getPage();
        page++;

        pageState.setPage(page);
        mKeyPlaceMap.put(getPageKeyForRange(), pageState);
        return page;
    }
    public int getCurrentPageForRange() {
        return getPageStateForRange().getPage();
    }

    /**
     * @return get the amount of items in the list as of the most recent set
     * @see {@link #setPreviousTotalItemCount(int)}
     */
    public int getPreviousTotalItemCount() {
        return getPageStateForRange().getPreviousTotalItemCount();
    }

    /**
     * Set the number of items the list had when it was last scrolled.  This invocation should
     * happen after a freshly loaded data set has been appended to the existing data set, and
     * represents the combined data set size.  Combined with {@link #setIsAtLastPage(boolean)}
     * and {@link #hasReachedLastPage(int)} it will prevent an infinite scroll from continually
     * loading the last page.
     */
    public void setPreviousTotalItemCount(int adjustedTotalCount) {
        PageState pageState = getPageStateForRange();
        pageState.setPreviousTotalItemCount(adjustedTotalCount);
        mKeyPlaceMap.put(getPageKeyForRange(), pageState);
    }

    /**
     * Checks whether the stored item count has reached the given total item count.
     * @param adjustedTotalCount the total item count to compare against; if the stored previous
     *                           count is equal to or greater than this value, any further paging
     *                           actions are no longer necessary.
     */
    public boolean hasReachedLastPage(int adjustedTotalCount) {
        // With a stored count of 40, an argument of 40 returns true and 45 returns false.
        PageState pageState = getPageStateForRange();
        return pageState.getPreviousTotalItemCount() >= adjustedTotalCount;
    }

    /**
     * This is a flag set by clients to indicate if the most recent page array length (for the
     * page state this is associated with) was less than the page size, which indicates it was our
     * last page.
     */
    public boolean isAtLastPage() {
        return getPageStateForRange().isAtLastPage();
    }

    /**
     * Set to <code>true</code> if the most recently received page array was less than the page size
     * requested.
     */
    public void setIsAtLastPage(boolean isAtLastPage) {
        PageState pageState = getPageStateForRange();
        pageState.setAtLastPage(isAtLastPage);
        mKeyPlaceMap.put(getPageKeyForRange(), pageState);
    }

    /**
     * Set the range selected by the user
     */
    public void setSelectedRange(DbRangeData selectedRange) {
        // Paging is not reset here; the next call reads or creates the state under the new range's
        // key.
        mSelectedRange = selectedRange;
    }

    /**
     * The key used to keep track of page state for the selected range
     * @return a place id (if there is one) or a range id with a prefix
     */
    public String getPageKeyForRange() {
        String placeId = mSelectedRange.getPlaceId();
        placeId = TextUtils.isEmpty(placeId) ? parseNonPlaceKey(mSelectedRange.getRangeId()) : placeId;
        return placeId;
    }

    /**
     * @return the raw placeId of the selected range
     */
    public String getPlaceId() {
        return mSelectedRange.getPlaceId();
    }


    /**
     * Deletes cached user rows whose PlaceId column equals the page key, not the raw place id, so
     * distance ranges are cleared under "distances-<rangeId>".
     */
    public void deleteOldUserList(DaoMaster daoMaster) {
        final String pageKey = getPageKeyForRange();

        daoMaster.getDatabase().delete("DB_USER_ROW_DATA",
                String.format("%s =?", DbUserRowDao.Properties.PlaceId.columnName),
                new String[]{pageKey});
    }

    public DbRangeData getSelectedRange() {
        return mSelectedRange;
    }

    /**
     * The constructor is private, so only RangePlacePageModel creates states.
     */
    public static class PageState {
        private int mPage;
        private int mPreviousTotalItemCount;

        private boolean mIsAtLastPage;

        private PageState() {
            mPage = 0;
            mPreviousTotalItemCount = 0;
        }

        public int getPage() {
            return mPage;
        }

        public void setPage(int page) {
            mPage = page;
        }

        public int getPreviousTotalItemCount() {
            return mPreviousTotalItemCount;
        }

        public void setPreviousTotalItemCount(int previousTotalItemCount) {
            this.mPreviousTotalItemCount = previousTotalItemCount;
        }

        public boolean isAtLastPage() {
            return mIsAtLastPage;
        }

        public void setAtLastPage(boolean isAtLastPage) {
            mIsAtLastPage = isAtLastPage;
        }
    }
}
