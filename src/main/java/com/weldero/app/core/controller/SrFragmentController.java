/*
 * Base controller bound to one support Fragment. The constructor takes the application context of
 * the fragment's activity and uses it to inject the data, login, DAO and session fields, so
 * subclasses can use those fields only after that succeeds. Helpers reach the host activity and
 * swap its content fragment, and log() creates one logger per controller the first time it is
 * needed.
 */
package com.weldero.app.core.controller;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.weldero.app.core.SrApplication;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrSession;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.SrDataManager;
import com.weldero.data.manager.SrLoginManager;

import javax.inject.Inject;

public class SrFragmentController<T extends Fragment> implements SrController {

    protected Context context;
    protected final T fragment;

    @Inject
    protected SrDataManager dataManager;

    @Inject
    protected SrLoginManager loginManager;

    @Inject
    protected DaoMaster daoMaster;

    @Inject
    protected SrSession session;
    private AndroidLogger logger;


    public SrFragmentController(T fragment) {
        this.fragment = fragment;
        // With a null fragment, or one not yet attached to an activity, setContext is never called
        // and every injected field stays null.
        if (this.fragment != null) {
            if (this.fragment.getActivity() != null) {
                setContext(this.fragment.getActivity().getApplicationContext());
            } else {
                log().wtf("Activity is null for fragment");
            }
        }

    }

    public T getFragment() {
        return fragment;
    }

    public void setContext(Context context) {
        this.context = context;
        // Injection happens here, so calling setContext again re-injects all four fields against
        // the new context.
        SrApplication.inject(context, this);
    }

    protected void setContentFragment(SrFragment frag) {
        SrFragmentActivity activity = getFragmentActivity();
        if (activity == null) {
            log().wtf("Failed to set content fragment: %s", frag);
        } else {
            activity.setContentFragment(frag);
        }
    }

    protected void setContentFragment(SrFragment frag, boolean addToBackStack) {
        // Works only when the wrapped fragment is an SrFragment; any other fragment type makes the
        // call log and do nothing.
        if (fragment instanceof SrFragment) {
            ((SrFragment) getFragment()).getFragmentActivity().setContentFragment(frag, addToBackStack);
        } else {
            AndroidLogger.get(this).wtf("Cannot get SrFragmentActivity");
        }
    }

    @Override
    public Context getContext() {
        // Unlike the stored application context, this returns the fragment's current activity.
        return getFragment().getActivity();
    }

    public FragmentActivity getActivity() {
        return getFragment().getActivity();
    }

    public SrFragmentActivity getFragmentActivity() {
        Activity activity = getFragment().getActivity();
        // Returns null instead of failing when the host is not an SrFragmentActivity;
        // setContentFragment(frag) relies on that to log rather than crash.
        if (activity instanceof SrFragmentActivity) {
            return (SrFragmentActivity) getActivity();
        } else {
            return null;
        }
    }

    public DaoMaster getDaoMaster() { return daoMaster; }

    public AndroidLogger log() {
        if (logger == null) {
            logger = AndroidLogger.get(this);
        }
        return logger;
    }
}
