package com.weldero.app.core.view;

import com.weldero.api.v1.model.SocialNetworkAccount;

import java.util.List;

/**
 * Callers fill the table through this interface alone, whichever screen hosts it.
 */
public interface HasNetworksTable {
    /**
     * Show the networks table
     *
     * Hook to show the networks table.
     * Necessary because table may live in either the splash, or an activity.
     *
     * @param networks list of networks that the table should populate with.
     */
    public void showNetworksTable(List<SocialNetworkAccount> networks);
}
