package com.weldero.app.core.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.app.R;

/**
 * A full-size progress overlay that SrFragmentActivity adds over its content while work runs. Its
 * view (core_loading) takes the touches, so the screen below cannot be used meanwhile.
 */
public class SrLoadingFragment extends Fragment {

    public static Fragment newInstance() {
        return new SrLoadingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.core_loading, container, false);
        view.setClickable(true);
        return view;
    }
}
