/*
 * Shows a user's profile photos in a gallery view and sends report button clicks to a controller.
 * newInstance builds the arguments from the user id through the base class's argsFor. onCreate
 * creates the controller, and onCreateView inflates the layout and binds the views with
 * ButterKnife. refreshView reads the photos from the model the base class supplies, then either
 * hands them to the gallery or logs a warning and shows a toast.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v1.model.ProfilePhoto;
import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.view.PhotoGallery;
import com.weldero.app.user.controller.UserPhotoGalleryController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrNotificationManager;

import java.util.List;

public class UserPhotoGalleryFragment extends AbsProfileFragment implements HasController<UserPhotoGalleryController>
{

    public static final AndroidLogger Log = AndroidLogger.get ( UserPhotoGalleryFragment.class );

    private UserPhotoGalleryController mController;


    @InjectView( R.id.user_profile_photo_gallery )
    protected PhotoGallery mPhotoGallery;


    public static UserPhotoGalleryFragment newInstance ( String userId )
    {
        UserPhotoGalleryFragment userPhotoGalleryFragment = new UserPhotoGalleryFragment ( );

        Bundle args = argsFor ( userId, false );
        userPhotoGalleryFragment.setArguments ( args );

        return userPhotoGalleryFragment;
    }


    @Override
    public void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );

        // The controller has to exist before any report click, because onReportBtnClick calls it
        // directly.
        setController ( new UserPhotoGalleryController ( this ) );
    }


    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View v = inflater.inflate ( R.layout.user_frag_photo_gallery, container, false );
        // refreshView and getPhotoGallery both read mPhotoGallery, so they depend on this binding
        // having run.
        ButterKnife.inject ( this, v );

        return v;
    }


    @Override
    public void onViewCreated ( View view, Bundle savedInstanceState )
    {
        super.onViewCreated ( view, savedInstanceState );
    }


    @Override
    public void refreshView ()
    {
        // With no model yet, refreshView does nothing. A null or empty photo list is treated as a
        // load failure and shows an error toast; the gallery is left as it was.
        if ( getModel () != null )
        {
            List<ProfilePhoto> photos = getModel ().getPhotos ();
            if ( photos != null && !photos.isEmpty () )
            {
                mPhotoGallery.showPhotos ( photos );
            }
            else
            {
                Log.w ( "No Profile Photos for user" );
                SrNotificationManager.toastOnMain ( getActivity (), "An error occurred loading the user's photos" );
            }
        }
    }


    @OnClick( R.id.user_photo_gallery_report )
    protected void onReportBtnClick ()
    {
        mController.showReportPhotoDialog ();
    }


    @Override
    protected AndroidLogger log ()
    {
        return Log;
    }


    @Override
    public void setController ( UserPhotoGalleryController controller )
    {
        mController = controller;
    }


    /**
     * The bound gallery, or null before the views are injected and after reset clears the field.
     */
    public PhotoGallery getPhotoGallery ()
    {
        return mPhotoGallery;
    }
}
