/*
 * A button that shows a social network link as connected (check icon and "connected" text), not
 * connected, or expired. Each state sets its left drawable and its text together, so switching
 * states never leaves a stale icon.
 */
package com.weldero.app.socialnetworks.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.weldero.app.R;

public class ConnectNetworkButton extends Button {
    public ConnectNetworkButton(Context context) {
        super(context);
    }

    public ConnectNetworkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConnectNetworkButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showConnectedState(Boolean connected) {
        // Null is treated as not connected, so an unknown state shows the "connect" prompt.
        if (connected != null && connected) {
            showConnected();
        } else {
            showDisconnected();
        }
    }

    private void showConnected() {
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_button_checked, 0, 0, 0);
        setText(R.string.social_network_connected);
    }

    private void showDisconnected() {
        // Resource id 0 on every side removes any drawable, clearing the check icon set by
        // showConnected.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setText(R.string.social_network_connect);
    }

    public void showExpired() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setText(R.string.social_network_expired);
    }
}
