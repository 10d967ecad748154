package com.weldero.app.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;

/**
 * Fragment hosting a Facebook login. It ties the Facebook session to the fragment's lifecycle, so
 * the subclass's callbacks hear every session state change, and hands the login activity's result
 * back to the session.
 */
public abstract class FacebookCallbackFragment extends Fragment {

    private UiLifecycleHelper mUiHelper;

    /**
     * The callbacks told about the session's state changes. Read when the fragment is created.
     */
    public abstract Session.StatusCallback getFacebookCallbacks();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUiHelper = new UiLifecycleHelper(getActivity(), getFacebookCallbacks());
        mUiHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mUiHelper.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mUiHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        mUiHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUiHelper.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mUiHelper.onSaveInstanceState(outState);
    }
}
