package com.weldero.app.privacy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldero.app.R;
import com.weldero.app.core.fragment.HasActionBarTitle;
import com.weldero.app.core.fragment.SrFragment;

/**
 * Privacy settings screen, opened from the drawer.
 */
public class PrivacyFragment extends SrFragment implements HasActionBarTitle {

    public static PrivacyFragment newInstance() {
        return new PrivacyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.drawer_privacy);
    }

    @Override
    public String getActionBarSubtitle() {
        return null;
    }
}
