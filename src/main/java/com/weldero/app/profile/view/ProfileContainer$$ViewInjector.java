/*
 * Finds the profile list by id in the source and stores it in the container's mListView; reset
 * sets that field back to null.
 */
package com.weldero.app.profile.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class ProfileContainer$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ProfileContainer target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.profile_container_profile_list, "field 'mListView'");
        target.mListView = (ProfileListView) view;
    }

    public static void reset(ProfileContainer target) {
        target.mListView = null;
    }
}
