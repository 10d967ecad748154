/*
 * Adapts a FragmentActivity to SrController: the constructor stores the activity and then injects
 * this controller's members through it, and the same activity is returned as the Context.
 */
package com.weldero.app.core.controller;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.weldero.app.core.SrApplication;

public class SrActivityController<T extends FragmentActivity> implements SrController {

    protected final T mActivity;

    public SrActivityController(T activity) {
        mActivity = activity;
        SrApplication.inject(activity, this);
    }

    public T getActivity() {
        return mActivity;
    }

    @Override
    public Context getContext() {
        return mActivity;
    }
}
