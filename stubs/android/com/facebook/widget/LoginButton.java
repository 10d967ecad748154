// Stand-in for the Facebook SDK's LoginButton (Facebook sign-in), which can't be had here (the
// sign-in service can't be rebuilt): only the members the app calls. A real Button with the SDK's
// caption; a tap starts opening the active Facebook session (see Session), or closes it when it is
// open.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {

    private Fragment fragment;
    private List<String> readPermissions = new ArrayList<>();

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setReadPermissions(List<String> permissions) {
        this.readPermissions = new ArrayList<>(permissions);
    }

    private void init() {
        setText("Log in with Facebook");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Session session = Session.getActiveSession();
                if (session != null && session.isOpened()) {
                    session.closeAndClearTokenInformation();
                } else {
                    Activity activity = fragment != null ? fragment.getActivity() : null;
                    Session.openActiveSession(activity, true, null);
                }
            }
        });
    }
}
