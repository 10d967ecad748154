/*
 * Sets out what a user-list screen asks of its mediator: title and subtitle, query arguments, page
 * syncing through SrUserManager, counts, menu, search box, selected range and connection, plus a
 * MODE_ constant from getMode. It extends Parcelable so a mediator can travel in a Parcel, while
 * the database handle arrives separately through setDaoMaster.
 */
package com.weldero.app.user.mediator;

import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;

import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.search.model.SearchBoxModel;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrUserManager;

public interface UserListMediator extends Parcelable {
    /**
     * Values returned by getMode; QueryUserListMediator returns MODE_QUERY.
     */
    int MODE_CONNECTION     = 0;
    int MODE_QUERY          = 1;
    int MODE_CATEGORY_VALUE = 2;
    int MODE_NAME       = 3;

    String getScreenId();
    String  getTitle();
    String  getSubtitle();
    String[] createInputArgs();
    int  getMode();
    int  processUsersForPage(int page, String placeId, int pageSize, SrUserManager userManager) throws SrMessageProcessingException;
    SearchBoxModel createSearchBoxModel();
    Integer getCountForRange();

    void inflateMenu(Menu menu, MenuInflater inflater);

    void processCounts(CountsElementManager srCountsManager) throws SrMessageProcessingException;

    DbRangeData getSelectedRange();

    /**
     * Supplies the database handle that range and count lookups depend on; implementations need it
     * before those calls.
     */
    void setDaoMaster(DaoMaster daoMaster);

    SrConnection createConnection();

}
