/*
 * Binds the count text view of the users-without-location fragment after the base fragment's
 * bindings, and reset nulls that field after the base reset. It binds this one field and sets no
 * listeners.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;
import com.weldero.app.core.view.SrTextView;

public class UsersWithoutLocationFragment$$ViewInjector
{
    public static void inject ( butterknife.ButterKnife.Finder finder, final UsersWithoutLocationFragment target, Object source )
    {
        SrFragment$$ViewInjector.inject ( finder, target, source );
        View view;
        view = finder.findRequiredView ( source, R.id.count_text, "field 'countTextView'" );
        target.countTextView = ( SrTextView ) view;
    }


    public static void reset ( UsersWithoutLocationFragment target )
    {
        SrFragment$$ViewInjector.reset ( target );
        target.countTextView = null;
    }
}
