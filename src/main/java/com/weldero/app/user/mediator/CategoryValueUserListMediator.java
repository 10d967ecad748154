/*
 * Drives the user list screen for a single category value. The label is the title, and the value
 * id keys the screen's counts and selected range. The value id and range also feed the local query
 * arguments and the server page sync. The count comes from the screen's QUERY count element at the
 * selected range's ordinal. Saving builds a pinned connection that holds the value, and only the
 * id and label are parceled.
 */
package com.weldero.app.user.mediator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;

import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.model.category.SrCategoryValue;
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

public class CategoryValueUserListMediator extends UserListMediatorImpl
{

    private static final AndroidLogger Log = AndroidLogger.get ( CategoryValueUserListMediator.class );

    /**
     * Used as the counts screen id, the ranges screen id and the query key.
     */
    private final String mCategoryValueId;
    private final String mCategoryLabel;


    public CategoryValueUserListMediator ( String categoryValueId, String categoryLabel )
    {
        mCategoryValueId = categoryValueId;
        mCategoryLabel = categoryLabel;
    }


    @Override
    public String getTitle ()
    {
        return mCategoryLabel;
    }


    @Override
    public String[] createInputArgs ()
    {
        DbRangeData r = getSelectedRange ();

        Integer meters = r != null ? r.getMeters () : null;
        String placeId = r != null ? r.getPlaceId () : null;
        Integer rangeMeters = meters;

        // The world range swaps its meters for Integer.MAX_VALUE, so the query gets the largest
        // int as its distance. With no range, both meters and place id are null.
        if (  r != null && r.getRangeId ().equals ( "world" ) )
        {
            rangeMeters = Integer.MAX_VALUE;
        }

        // QueryUserRow.categoryValueQueryArgs decides the argument layout. Meters and place id may
        // be null here.
        return QueryUserRow.categoryValueQueryArgs ( mCategoryValueId, rangeMeters, placeId );
    }


    @Override
    public int processUsersForPage ( int pageNum, String rangeId, int pageSize, SrUserManager mgr ) throws SrMessageProcessingException
    {
        // The range id comes from the caller, not from getSelectedRange.
        return mgr.syncCategoryValueUsersForPage ( mCategoryValueId, pageNum, rangeId, pageSize );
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

        searchBoxModel.setType ( 2 );
        searchBoxModel.setText ( getTitle () );

        return searchBoxModel;
    }


    @Override
    public int getMode ()
    {
        return 2;
    }


    @Override
    public String getScreenId ()
    {
        return mCategoryValueId;
    }


    @Override
    public void processCounts ( CountsElementManager mgr ) throws SrMessageProcessingException
    {
        // Counts are processed for the screen keyed by this value id, which is the same screen
        // getCountForRange loads.
        mgr.processCategoryValueScreen ( mCategoryValueId );
    }


    @Override
    public SrConnection createConnection ()
    {
        // Only the id is set on the value. The label goes on the connection itself, which is
        // pinned.
        SrCategoryValue v = new SrCategoryValue ();
        v.setId ( getCategoryValueId () );

        return new ConnectionBuilder ()
                .pinned ( true )
                .label ( getCategoryLabel () )
                .addCategoryValue ( v )
                .build ();
    }


    @Override
    public Integer getCountForRange ()
    {
        Integer count = null;
        DbRangeData selectedRange = getSelectedRange ();

        // Assumes a counts screen is stored for this value id.
        CountsScreenModel screenModel = CountsScreenModel.loadByScreenId ( mDaoMaster, mCategoryValueId );

        DbCountElementModel categoryValueCountElement = screenModel.getConnectionType ( SrConnection.Type.QUERY );
        // A missing count element gives 0 and a warning rather than null.
        if ( categoryValueCountElement == null )
        {
            Log.w ( "Failed to Count for Category Value [%s]", mCategoryValueId );
            count = 0;
        }
        else if ( selectedRange != null )
        {
            // With no selected range the count stays null, as createInputArgs also accepts a
            // missing range. Otherwise its ordinal picks the count for that range.
            Integer selectedRangeOrdinal = selectedRange.getOrdinal ();
            count = categoryValueCountElement.getCount ( selectedRangeOrdinal );
        }

        return count;
    }


    @Override
    public DbRangeData getSelectedRange ()
    {
        // Ranges are stored per screen, so each category value keeps its own selected range.
        return RangesScreenModel.getSelectedRangeForScreen ( mDaoMaster, mCategoryValueId );
    }

    /*
    =====================================================================================================
    =====================================================================================================
        Parcelable Methods
     */


    @Override
    public int describeContents ()
    {
        // The parcel holds two plain strings and no special contents, so this is 0.
        return 0;
    }


    @Override
    public void writeToParcel ( Parcel dest, int flags )
    {
        // The id is written first and then the label; the Parcel constructor reads them back in
        // this order.
        dest.writeString ( mCategoryValueId );
        dest.writeString ( mCategoryLabel );
    }


    private CategoryValueUserListMediator ( Parcel in )
    {
        mCategoryValueId = in.readString ();
        mCategoryLabel = in.readString ();
    }


    public String getCategoryValueId ()
    {
        return mCategoryValueId;
    }


    public String getCategoryLabel ()
    {
        return mCategoryLabel;
    }


    /**
     * Android's Parcelable machinery uses CREATOR to rebuild the mediator through the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CategoryValueUserListMediator> CREATOR = new Parcelable.Creator<CategoryValueUserListMediator> ()
    {
        @Override
        public CategoryValueUserListMediator createFromParcel ( Parcel source )
        {
            return new CategoryValueUserListMediator ( source );
        }


        @Override
        public CategoryValueUserListMediator[] newArray ( int size )
        {
            return new CategoryValueUserListMediator[ size ];
        }
    };
}
