/*
 * Builds a vertical list of NetworkRowViews, one per network, in a fixed order, from the user's
 * linked accounts. Each row's connected, expired and login-source flags come from scanning the
 * account list. Every row shares the table's listener, and the last row has no divider.
 * setNetworkRowListener must be called before initNetworks.
 */
package com.weldero.app.socialnetworks.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.util.AndroidLogger;

import java.util.LinkedList;
import java.util.List;

public class NetworkTableView extends LinearLayout {
    public static final AndroidLogger Log = AndroidLogger.get(NetworkTableView.class);

    /**
     * Fixes both the row order and which networks appear. A row is built for all six whenever the
     * account list is non-empty, even for networks with no account.
     */
    private static List<SocialNetworkType> NETWORK_TYPE_LIST =
            new LinkedList<SocialNetworkType>();
    static {
        NETWORK_TYPE_LIST.add(SocialNetworkType.FACEBOOK);
        NETWORK_TYPE_LIST.add(SocialNetworkType.FOURSQUARE);
        NETWORK_TYPE_LIST.add(SocialNetworkType.TWITTER);
        NETWORK_TYPE_LIST.add(SocialNetworkType.INSTAGRAM);
        NETWORK_TYPE_LIST.add(SocialNetworkType.GOOGLE);
        NETWORK_TYPE_LIST.add(SocialNetworkType.LINKEDIN);
    }

    private NetworkRowView.NetworkRowListener mNetworkRowListener;
    private int mNetworkRowType;

    public NetworkTableView(Context context) {
        super(context);
    }

    public NetworkTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initNetworks(List<SocialNetworkAccount> socialNetworkList) {
        initNetworks(socialNetworkList, NetworkRowView.TYPE_SETTINGS);
    }

    public void initNetworks(List<SocialNetworkAccount> socialNetworkList, int networkRowType) {
        // Old rows are removed before the checks, so a missing listener or an empty list leaves
        // the table empty.
        removeAllViews();

        if (mNetworkRowListener == null) {
            throw new IllegalStateException("Network Row Listener must be set.");
        }

        // With no accounts, no rows are shown at all, not even unconnected ones.
        if (socialNetworkList == null || socialNetworkList.isEmpty()) {
            Log.w("Empty or null Social Network List");
            return;
        }

        // The row type is stored only past the empty check; otherwise getNetworkRowType keeps its
        // earlier value, 0 (TYPE_SETTINGS) by default.
        setNetworkRowType(networkRowType);

        for (SocialNetworkType networkType : NETWORK_TYPE_LIST) {
            // Each flag is a separate scan of the account list, so six networks cost eighteen
            // scans.
            boolean isConnected = isNetworkConnected(networkType, socialNetworkList);
            boolean isExpired = isNetworkExpired(networkType, socialNetworkList);
            boolean isLoginSource = isLoginSource(networkType, socialNetworkList);

            NetworkRowView view = NetworkRowView.inflateNetwork(getContext(), networkRowType, this);
            view.showNetwork(networkType, isConnected, isLoginSource, isExpired);
            view.setNetworkRowListener(mNetworkRowListener);

            if (isLastNetwork(networkType)) {
                view.hideDivider();
            } else {
                view.showDivider();
            }

            addView(view);
        }
    }

    public boolean isLastNetwork(SocialNetworkType networkType) {
        // Identity comparison with the list's final entry, LINKEDIN, so only that row hides its
        // divider.
        return (networkType == NETWORK_TYPE_LIST.get(NETWORK_TYPE_LIST.size() - 1));
    }

    public boolean isNetworkConnected(SocialNetworkType type, List<SocialNetworkAccount> accountList) {
        for (SocialNetworkAccount acct : accountList) {
            if (acct.getType() == type) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the first account of the given type decides. If two FACEBOOK accounts are expired false
     * and then true, the result is false.
     */
    public boolean isNetworkExpired(SocialNetworkType type, List<SocialNetworkAccount> accountList) {
        for (SocialNetworkAccount acct : accountList) {
            if (acct.getType() == type) {
                return acct.getExpired();
            }
        }

        return false;
    }

    /**
     * Unlike isNetworkExpired, any matching account counts. If a first FACEBOOK account is not the
     * login source and a second one is, the result is true.
     */
    public boolean isLoginSource(SocialNetworkType type, List<SocialNetworkAccount> accountList) {
        for (SocialNetworkAccount acct : accountList) {
            if (acct.getType() == type && acct.isLoginSource()) {
                return true;
            }
        }

        return false;
    }

    public void setNetworkRowListener(NetworkRowView.NetworkRowListener networkRowListener) {
        mNetworkRowListener = networkRowListener;
    }

    public int getNetworkRowType() {
        return mNetworkRowType;
    }

    public void setNetworkRowType(int networkRowType) {
        mNetworkRowType = networkRowType;
    }
}
