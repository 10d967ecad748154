/*
 * Drives a user-list screen from one free-text search query, which serves as its title, screen id,
 * search box text, count key, page-sync argument and connection query. The query is the only state
 * written to a Parcel. The selected range and the search count are read from the database through
 * mDaoMaster, keyed by the query. setDaoMaster must therefore be called, including after
 * unparcelling, before createInputArgs, getCountForRange, getSelectedRange or the inherited
 * getSubtitle run.
 */
package com.weldero.app.user.mediator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;

import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.model.connection.ConnectionBuilder;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.R;
import com.weldero.app.search.model.SearchBoxModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.CountsScreenModel;
import com.weldero.data.model.DbCountElementModel;
import com.weldero.data.model.RangesScreenModel;
import com.weldero.data.query.QueryUserRow;

public class QueryUserListMediator extends UserListMediatorImpl {

    private static final AndroidLogger Log = AndroidLogger.get(QueryUserListMediator.class);

    /**
     * The only instance state; setQuery replaces it, so later range and count lookups use the new
     * query as their screen key.
     */
    private String mQuery;

    public QueryUserListMediator(String query) {
        mQuery = query;
    }

    @Override
    public String getTitle() {
        return mQuery;
    }

    @Override
    public String[] createInputArgs() {
        DbRangeData range = getSelectedRange();
        // With no selected range, both meters and placeId stay null and are passed on as null
        // search arguments.
        Integer meters = range != null ? range.getMeters() : null;
        String placeId = range != null ? range.getPlaceId() : null;

        // The range with id "world" becomes Integer.MAX_VALUE meters so the search has no distance
        // limit; any other range passes its own meters.
        Integer searchRange = (range != null && range.getRangeId().equals("world")) ?
                Integer.valueOf(Integer.MAX_VALUE) :
                meters;

        return QueryUserRow.searchQueryArgs(mQuery, searchRange, placeId);
    }

    @Override
    public int processUsersForPage(int page, String placeId, int pageSize, SrUserManager userManager) throws SrMessageProcessingException {
        return userManager.syncQueryUsersForPage(mQuery, page, placeId, pageSize);
    }

    @Override
    public void inflateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_user_list_save, menu);

    }

    @Override
    public SearchBoxModel createSearchBoxModel() {
        SearchBoxModel searchBoxModel = new SearchBoxModel();
        searchBoxModel.setType(3);
        searchBoxModel.setText(getTitle());
        return searchBoxModel;
    }

    @Override
    public int getMode() {
        return MODE_QUERY;
    }

    @Override
    public String getScreenId() {
        return mQuery;
    }

    @Override
    public void processCounts(CountsElementManager countsManager) throws SrMessageProcessingException {
        countsManager.processQueryScreen(mQuery);
    }

    @Override
    public SrConnection createConnection() {
        return new ConnectionBuilder()
                .query(mQuery)
                .build();
    }

    @Override
    public Integer getCountForRange() {
        DbRangeData range = getSelectedRange();

        // Counts are stored per screen, and this screen's id is the query string.
        CountsScreenModel countsScreenModel = CountsScreenModel.loadByScreenId(mDaoMaster, mQuery);
        DbCountElementModel searchModel = countsScreenModel.getConnectionType(SrConnection.Type.SEARCH);
        // A search count exists but no range is selected: null is returned, so getSubtitle shows
        // no subtitle at all.
        if (searchModel != null && range == null) {
            return null;
        }

        // With no search count record the result is 0 ("No one in range"), even if a range is
        // selected; otherwise the count is looked up by the range's ordinal.
        return (searchModel == null) ?
                Integer.valueOf(0) :
                searchModel.getCount(range.getOrdinal());

    }

    @Override
    public DbRangeData getSelectedRange() {
        // The chosen range is stored per screen, so two different queries keep separate range
        // selections.
        return RangesScreenModel.getSelectedRangeForScreen(mDaoMaster, mQuery);
    }

    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String query) {
        mQuery = query;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the query is written; the DAO handle is not part of the parcel.
        dest.writeString(this.mQuery);
    }

    private QueryUserListMediator(Parcel in) {
        // Reads back the single string in the same order writeToParcel wrote it.
        this.mQuery = in.readString();
    }

    public static final Parcelable.Creator<QueryUserListMediator> CREATOR = new Parcelable.Creator<QueryUserListMediator>() {
        public QueryUserListMediator createFromParcel(Parcel source) {
            return new QueryUserListMediator(source);
        }

        public QueryUserListMediator[] newArray(int size) {
            return new QueryUserListMediator[size];
        }
    };
}
