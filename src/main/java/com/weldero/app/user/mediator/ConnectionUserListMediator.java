/*
 * Drives the user list screen for an existing connection. The title is the label of the
 * connection's stored count element. The count is read from the "main" counts screen at the
 * ordinal of the range selected on the "stats" screen. getSubtitle turns that count into text, and
 * the query arguments and page sync use the connection id with that range. Processing counts and
 * building a new connection both throw, and only the connection id is parceled.
 */
package com.weldero.app.user.mediator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;

import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.R;
import com.weldero.app.search.model.SearchBoxModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbCountElementData;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.CountsScreenModel;
import com.weldero.data.model.DbCountElementModel;
import com.weldero.data.model.DbRangeModel;
import com.weldero.data.model.RangesScreenModel;
import com.weldero.data.query.QueryUserRow;

public class ConnectionUserListMediator extends UserListMediatorImpl
{

    private static final AndroidLogger Log = AndroidLogger.get ( ConnectionUserListMediator.class );

    private final String mConnectionId;


    public ConnectionUserListMediator ( String connectionId )
    {
        mConnectionId = connectionId;
    }


    @Override
    public String getTitle ()
    {
        DbCountElementModel countForConnection = getCountModel ();

        // Null when no count element is stored for this connection. Otherwise the stored label is
        // cast to String.
        return countForConnection != null ? ( String ) countForConnection.getLabel () : null;
    }


    @Override
    public String getSubtitle ()
    {
        Integer count = getCountForRange ();
        String title = getTitle ();

        String s = null;

        // A null count gives no subtitle.
        if ( count == null )
        {
            s = null;
        }
        else
        {
            // For example, 0 gives "No one in range", 1 gives "1 person" and 42 gives "42 People".
            // When the title is "Everyone" and the range is the world or the United States, any
            // count above 1 shows as "999+ People".
            switch ( count )
            {
                case 0:
                    s = "No one in range";
                    break;

                case 1:
                    s = "1 person";
                    break;
                default:
                    DbRangeData selectedRange = getSelectedRange ();
                    DbRangeModel rm = DbRangeModel.from ( selectedRange );

                    s = String.format ( "%s People",
                            title.equals ( "Everyone" ) && rm.isWorldOrUnitedStates () ? "999+" : String.valueOf ( count )
                    );
                    break;
            }
        }

        return s;
    }


    @Override
    public Integer getCountForRange ()
    {
        Integer count = null;
        DbRangeData selectedRange = getSelectedRange ();

        // Connection counts are read from the shared "main" counts screen, not from a screen keyed
        // by this connection.
        final CountsScreenModel screenModel = CountsScreenModel.loadByScreenId ( mDaoMaster, "main" );

        DbCountElementModel connection = screenModel.getConnection ( mConnectionId );
        // A missing connection gives 0 and a warning. Otherwise a selected range is required,
        // since its ordinal picks the count.
        if ( connection == null )
        {
            Log.w ( "No Connection found for Range" );
            count = 0;
        }
        else
        {
            Integer selectedRangeIndex = selectedRange.getOrdinal ();

            count = connection.getCount ( selectedRangeIndex );
        }

        return count;
    }


    @Override
    public String[] createInputArgs ()
    {
        DbRangeData r = getSelectedRange ();

        Integer meters = r != null ? r.getMeters () : null;
        String placeId = r != null ? r.getPlaceId () : null;

        // Meters pass through unchanged, including for the world range. With no range, both meters
        // and place id are null.
        return QueryUserRow.connectionUsersArgs ( mConnectionId, meters, placeId );
    }


    @Override
    public int processUsersForPage ( int pageNum, String rangeId, int pageSize, SrUserManager mgr ) throws SrMessageProcessingException
    {
        return mgr.syncConnectionUsersForPage ( mConnectionId, pageNum, rangeId, pageSize );
    }


    @Override
    public void inflateMenu ( Menu menu, MenuInflater menuInflater )
    {
        menuInflater.inflate ( R.menu.user_list_connection, menu );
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
        return 0;
    }


    @Override
    public String getScreenId ()
    {
        return mConnectionId;
    }


    @Override
    public void processCounts ( CountsElementManager mgr ) throws SrMessageProcessingException
    {
        // Calling this throws; the counts this mediator reads come from the main screen.
        throw new UnsupportedOperationException ( "Shouldn't fetch Counts for a Connection Instance" );
    }


    @Override
    public SrConnection createConnection ()
    {
        // Saving this list as a new connection throws.
        throw new UnsupportedOperationException ( "Can't create Connection from Connection User List" );
    }


    protected DbCountElementModel getCountModel ()
    {
        // Opens a new DAO session on each call and wraps the stored data in a model. Returns null
        // when nothing is stored.
        DbCountElementData countData = DbCountElementModel.loadByConnectionId ( mDaoMaster.newSession (), mConnectionId );

        return countData == null ? null : DbCountElementModel.from ( countData );
    }


    @Override
    public DbRangeData getSelectedRange ()
    {
        // Every connection list shares the range selected on the stats screen.
        return RangesScreenModel.getSelectedRangeForScreen ( mDaoMaster, "stats" );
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
        // Only the id is parceled. The title and counts are reloaded from the database when asked
        // for.
        dest.writeString ( mConnectionId );
    }


    private ConnectionUserListMediator ( Parcel in )
    {
        mConnectionId = in.readString ();
    }


    public String getConnectionId ()
    {
        return mConnectionId;
    }


    /**
     * Rebuilds the mediator from a parcel through the private constructor.
     */
    public static final Parcelable.Creator<ConnectionUserListMediator> CREATOR = new Parcelable.Creator<ConnectionUserListMediator> ()
    {
        @Override
        public ConnectionUserListMediator createFromParcel ( Parcel source )
        {
            return new ConnectionUserListMediator ( source );
        }


        @Override
        public ConnectionUserListMediator[] newArray ( int size )
        {
            return new ConnectionUserListMediator[ size ];
        }
    };
}
