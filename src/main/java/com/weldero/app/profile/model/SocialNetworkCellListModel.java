package com.weldero.app.profile.model;

import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.type.SocialNetworkType;

import java.util.LinkedList;
import java.util.List;

public class SocialNetworkCellListModel extends LinkedList<SocialNetworkCellModel> {

	/**
	 * Display order for both lists. A network type missing from this array is never shown.
	 */
	private static SocialNetworkType[] sNetworkOrder = {
		SocialNetworkType.FOURSQUARE,
		SocialNetworkType.TWITTER,
		SocialNetworkType.FACEBOOK,
		SocialNetworkType.LINKEDIN,
		SocialNetworkType.INSTAGRAM,
		SocialNetworkType.GOOGLE
	};

	/**
	 * The network list for my networks (will include all networks,
	 * sorted properly)
	 */
	public static SocialNetworkCellListModel createMyNetworksList(List<SocialNetworkAccount> accounts) {
		// Always yields six cells, one per type in sNetworkOrder, even when accounts is empty.
		SocialNetworkCellListModel listModel = new SocialNetworkCellListModel();
		// Add each network in the proper order.
		for (SocialNetworkType type : sNetworkOrder) {
			// Find the first one of this type.
			SocialNetworkAccount matchingAccount = null;
			// Only the first account of each type is used. Later duplicates of that type are
			// ignored.
			for (SocialNetworkAccount account : accounts) {
				if (account.getType() == type) {
					matchingAccount = account;
					break;
				}
			}
			if (matchingAccount != null) {
				listModel.add(SocialNetworkCellModel.createFromNetworkAccount(matchingAccount));
			} else {
				// Placeholder for a network with no account: it is not connected, its account id
				// is null and its URL resource is 0.
				SocialNetworkCellModel cellModel = new SocialNetworkCellModel();
				cellModel.setConnected(false);
				cellModel.setType(type);
				listModel.add(cellModel);
			}
		}
		return listModel;
	}

	/**
	 * The network list for profile networks (will only include networks
	 * the user has actually set up)
	 */
	public static SocialNetworkCellListModel createProfileNetworksList(List<SocialNetworkAccount> accounts) {
		SocialNetworkCellListModel listModel = new SocialNetworkCellListModel();
		// Add each network in the proper order.
		for (SocialNetworkType type : sNetworkOrder) {
			// Unlike createMyNetworksList, types without an account are skipped, so this list can
			// be empty.
			for (SocialNetworkAccount account : accounts) {
				if (account.getType() == type) {
					listModel.add(SocialNetworkCellModel.createFromNetworkAccount(account));
					break;
				}
			}
		}
		return listModel;
	}

}
