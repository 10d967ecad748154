/*
 * Binds NetworkRowView's four child views into its fields by id, and routes clicks on the connect
 * button to onConnectButtonClick. reset nulls the same four fields.
 */
package com.weldero.app.socialnetworks.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class NetworkRowView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NetworkRowView target, Object source) {
        View view;
        // The description string names the field, and for the button also the method, so a view
        // missing from the layout can be reported by name.
        view = finder.findRequiredView(source, R.id.network_row_icon, "field 'mIconView'");
        target.mIconView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.network_row_name, "field 'mNameView'");
        target.mNameView = (TextView) view;
        view = finder.findRequiredView(source, R.id.network_row_connect_btn, "field 'mConnectBtn' and method 'onConnectButtonClick'");
        target.mConnectBtn = (ConnectNetworkButton) view;
        // The listener is attached to the button view found just above, before the variable is
        // reused for the divider.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onConnectButtonClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.network_row_divider, "field 'mDivider'");
        target.mDivider = view;
    }

    /**
     * Only clears the field references; the click listener stays on the button view.
     */
    public static void reset(NetworkRowView target) {
        target.mIconView = null;
        target.mNameView = null;
        target.mConnectBtn = null;
        target.mDivider = null;
    }
}
