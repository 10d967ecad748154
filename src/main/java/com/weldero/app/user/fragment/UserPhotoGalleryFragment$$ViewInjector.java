/*
 * Binds the photo gallery fragment's views after the base fragment's own bindings. It finds the
 * gallery view and stores it in the fragment's field, then wires the report button to the
 * fragment's click handler. reset clears the gallery field, again after the base reset.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;
import com.weldero.app.core.view.PhotoGallery;

public class UserPhotoGalleryFragment$$ViewInjector
{
    public static void inject ( butterknife.ButterKnife.Finder finder, final UserPhotoGalleryFragment target, Object source )
    {
        SrFragment$$ViewInjector.inject ( finder, target, source );
        View view;
        view = finder.findRequiredView ( source, R.id.user_profile_photo_gallery, "field 'mPhotoGallery'" );
        target.mPhotoGallery = ( PhotoGallery ) view;
        view = finder.findRequiredView ( source, R.id.user_photo_gallery_report, "method 'onReportBtnClick'" );
        // The listener keeps the final target, so each click calls onReportBtnClick on the
        // fragment injected here.
        view.setOnClickListener ( new View.OnClickListener ()
        {
            @Override
            public void onClick ( android.view.View p0 )
            {
                target.onReportBtnClick ();
            }
        } );
    }


    public static void reset ( UserPhotoGalleryFragment target )
    {
        SrFragment$$ViewInjector.reset ( target );
        target.mPhotoGallery = null;
    }
}
