/*
 * Drives the user list screen for a name search. The name is the title, the screen id for counts
 * and the selected range, and the key for the local query and the server page sync. The count
 * comes from the screen's EVERYONE count element at the selected range's ordinal. Saving creates a
 * pinned connection by name, and only the name is parceled.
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
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.CountsScreenModel;
import com.weldero.data.model.DbCountElementModel;
import com.weldero.data.model.RangesScreenModel;
import com.weldero.data.query.QueryUserRow;

public class NameUserListMediator extends UserListMediatorImpl
{
    /**
     * Set only by the two constructors.
     */
    private String mName;


    /**
     * A null name is stored as given and is then used as both the screen id and the query key.
     */
    public NameUserListMediator ( String name )
    {
        mName = name;
    }


    @Override
    public String getTitle ()
    {
        return mName;
    }


    @Override
    public Integer getCountForRange ()
    {
        Integer count = null;
        DbRangeData selectedRange = getSelectedRange ();

        CountsScreenModel screenModel = CountsScreenModel.loadByScreenId ( mDaoMaster, mName );

        DbCountElementModel categoryValueCountElement = screenModel.getConnectionType ( SrConnection.Type.EVERYONE );
        // A missing count element gives 0. Otherwise a selected range must exist, because its
        // ordinal is read directly; for example, ordinal 1 reads the element's count at index 1.
        if ( categoryValueCountElement == null )
        {
            count = 0;
        }
        else
        {
            Integer selectedRangeOrdinal = selectedRange.getOrdinal ();
            count = categoryValueCountElement.getCount ( selectedRangeOrdinal );
        }

        return count;
    }


    @Override
    public String[] createInputArgs ()
    {
        DbRangeData r = getSelectedRange ();

        Integer meters = r != null ? r.getMeters () : null;
        String placeId = r != null ? r.getPlaceId () : null;
        Integer rangeMeters = meters;

        // The world range replaces its meters with Integer.MAX_VALUE. With no range, meters and
        // place id are both null.
        if (  r != null && r.getRangeId ().equals ( "world" ) )
        {
            rangeMeters = Integer.MAX_VALUE;
        }

        return QueryUserRow.nameQueryArgs ( mName, rangeMeters, placeId );
    }


    @Override
    public int processUsersForPage ( int pageNum, String rangeId, int pageSize, SrUserManager mgr ) throws SrMessageProcessingException
    {
        // The range id comes from the caller, not from getSelectedRange.
        return mgr.syncNameUsersForPage ( mName, pageNum, rangeId, pageSize );
    }


    @Override
    public void inflateMenu ( Menu menu, MenuInflater menuInflater )
    {
        menuInflater.inflate ( R.menu.menu_user_list_save, menu );
    }


    @Override
    public SearchBoxModel createSearchBoxModel ()
    {
        SearchBoxModel searchBoxModel = new SearchBoxModel ();

        searchBoxModel.setType ( 1 );
        searchBoxModel.setText ( getTitle () );

        return searchBoxModel;
    }


    @Override
    public int getMode ()
    {
        return 3;
    }


    @Override
    public String getScreenId ()
    {
        return mName;
    }


    @Override
    public void processCounts ( CountsElementManager mgr ) throws SrMessageProcessingException
    {
        // Processes counts for the screen keyed by the name, which getCountForRange then loads.
        mgr.processNameScreen ( mName );
    }


    @Override
    public SrConnection createConnection ()
    {
        // The connection carries only the name and the pinned flag; no label is set.
        return new ConnectionBuilder ()
                .pinned ( true )
                .name ( mName )
                .build ();
    }


    @Override
    public DbRangeData getSelectedRange ()
    {
        // Each name keeps its own selected range, stored under the name as the screen id.
        return RangesScreenModel.getSelectedRangeForScreen ( getDaoMaster (), mName );
    }

    /*
    =====================================================================================================
    =====================================================================================================
        Parcelable Methods
     */


    @Override
    public int describeContents ()
    {
        return 0;
    }


    @Override
    public void writeToParcel ( Parcel dest, int flags )
    {
        // The Parcel constructor reads this single string back.
        dest.writeString ( mName );
    }


    private NameUserListMediator ( Parcel in )
    {
        mName = in.readString ();
    }


    /**
     * Android's Parcelable machinery uses CREATOR to rebuild the mediator from a parcel.
     */
    public static final Parcelable.Creator<NameUserListMediator> CREATOR = new Parcelable.Creator<NameUserListMediator> ()
    {
        @Override
        public NameUserListMediator createFromParcel ( Parcel source )
        {
            return new NameUserListMediator ( source );
        }


        @Override
        public NameUserListMediator[] newArray ( int size )
        {
            return new NameUserListMediator[ size ];
        }
    };
}
