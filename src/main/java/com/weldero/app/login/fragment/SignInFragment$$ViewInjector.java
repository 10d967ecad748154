/*
 * Binds the sign-in fragment's two views from a root view and unbinds them again: inject looks up
 * each required view by id and casts it into the target's field, and reset nulls both fields.
 */
package com.weldero.app.login.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.login.view.SignInFlowView;

public class SignInFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SignInFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.signin_top_img, "field 'mTopImage'");
        target.mTopImage = (ImageView)view;
        view = finder.findRequiredView(source, R.id.signin_signin_flow, "field 'mSignInFlowView'");
        target.mSignInFlowView = (SignInFlowView)view;
    }

    public static void reset(SignInFragment target) {
        target.mTopImage = null;
        target.mSignInFlowView = null;
    }
}
