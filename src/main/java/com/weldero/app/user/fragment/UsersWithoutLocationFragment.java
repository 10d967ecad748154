/*
 * Shows a tappable count of map users who have no location and opens a dialog listing them when
 * tapped. newInstance turns each MapUser into a UserSpec and stores the specs as parcelables under
 * "user_list". onCreate reads them back into users, and onViewCreated then calls updateAndTarget
 * to show or hide the view. A tap posts the dialog's creation through ThreadUtil.main inside a
 * RunnableCatcher that logs to this fragment's logger.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.weldero.api.v2.model.map.MapUser;
import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.core.view.SrTextView;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.map.plugin.UserMarkerPlugin;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class UsersWithoutLocationFragment extends SrFragment
{
    private static final AndroidLogger Log = AndroidLogger.get ( UsersWithoutLocationFragment.class );


    @InjectView( R.id.count_text )
    SrTextView countTextView;

    /**
     * Restored from the arguments in onCreate. When it is null or empty, the fragment's view stays
     * hidden.
     */
    private List<UserSpec> users;

    public UsersWithoutLocationFragment ()
    {
    }


    public static UsersWithoutLocationFragment newInstance ( List<MapUser> mapUsersList )
    {
        Bundle args = new Bundle ();

        List<UserSpec> specs = new ArrayList<> ();
        // An empty list gives a fragment whose view stays invisible.
        for ( MapUser u : mapUsersList )
        {
            UserSpec spec = new UserSpec ( u );
            specs.add ( spec );
        }

        // This key must match the one read back in onCreate.
        args.putParcelableArrayList ( "user_list", UserMarkerPlugin.toParcelables ( specs ) );

        UsersWithoutLocationFragment frag = new UsersWithoutLocationFragment ();

        frag.setArguments ( args );

        return frag;
    }


    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        Log.v ( "On creating view" );
        View v = inflater.inflate ( R.layout.users_without_location_fragment, container, false );

        return v;
    }


    @Override
    public void onViewCreated ( View view, Bundle savedInstanceState )
    {
        super.onViewCreated ( view, savedInstanceState );
        updateAndTarget ();
    }


    @Override
    public void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );

        // onCreate runs before onViewCreated, so updateAndTarget sees the restored list. This
        // relies on the arguments that newInstance set.
        users = UserMarkerPlugin.fromParcelables ( getArguments ().getParcelableArrayList ( "user_list" ) );
    }


    /**
     * Needs the fragment's view, since it calls getView. INVISIBLE keeps the view's layout space,
     * and removing the listener makes taps do nothing while hidden.
     */
    public void updateAndTarget ()
    {
        if ( users != null && users.size () > 0 )
        {
            getView ().setVisibility ( View.VISIBLE );

            // The list size fills the string's format argument; for example, three users put 3
            // into the count text.
            countTextView.setText ( getResources ().getString ( R.string.count_no_location, users.size () ) );

            getView ().setOnClickListener ( new View.OnClickListener ()
            {
                @Override
                public void onClick ( View v )
                {
                    ThreadUtil.main ( new RunnableCatcher ( UsersWithoutLocationFragment.this.log () )
                    {


                        @Override
                        protected void runAndThrow () throws Exception
                        {
                            // The dialog is built from the same users list the count was taken
                            // from and is shown with no tag.
                            UserClusterDialogFragment frag = UserClusterDialogFragment.newInstanceWithUserSpecs (
                                    users,
                                    -1, -1 );
                            frag.show ( getFragmentManager (), null );
                        }
                    } );
                }
            } );
        }
        else
        {
            getView ().setVisibility ( View.INVISIBLE );
            getView ().setOnClickListener ( null );
        }
    }
}
