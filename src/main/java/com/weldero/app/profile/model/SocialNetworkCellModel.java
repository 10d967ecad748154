/*
 * Holds what one social network cell shows: the network type, whether it is connected, an account
 * identifier and a string resource id for the network's external URL. createFromNetworkAccount
 * fills all four through the setters and takes the resource from parseNetworkUrlForType. A bare
 * instance starts unconnected, with a null type and identifier and a resource of 0, until its
 * setters are called.
 */
package com.weldero.app.profile.model;

import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;

public class SocialNetworkCellModel {

	private int mNetworkUrlRes;
	private String mAccountId;
	private boolean mIsConnected;
	private SocialNetworkType mType;

	/**
	 * Static constructor from a social network account.
	 *
	 * @param account social network account
	 */
	public static SocialNetworkCellModel createFromNetworkAccount(SocialNetworkAccount account) {
		SocialNetworkCellModel model = new SocialNetworkCellModel();
		model.setConnected(true);
		// Instagram cells keep the account's username as the identifier, and every other type
		// keeps the account id.
		model.setAccountId(account.getType() == SocialNetworkType.INSTAGRAM
						   ? account.getUsername()
						   : account.getId());
		model.setNetworkUrlRes(parseNetworkUrlForType(account.getType()));
		model.setType(account.getType());
		return model;
	}

	/**
	 * Maps a network type to its URL string resource. A type outside the six cases gives 0, and a
	 * null type throws NullPointerException at the switch.
	 */
	private static int parseNetworkUrlForType(SocialNetworkType type) {
		int networkUrlRes = 0;
		switch (type) {
			case TWITTER:
				networkUrlRes = R.string.social_network_external_url_twitter;
				break;
			case FOURSQUARE:
				networkUrlRes = R.string.social_network_external_url_foursquare;
				break;
			case GOOGLE:
				networkUrlRes = R.string.social_network_external_url_google;
				break;
			case INSTAGRAM:
				networkUrlRes = R.string.social_network_external_url_instagram;
				break;
			case LINKEDIN:
				networkUrlRes = R.string.social_network_external_url_linkedin;
				break;
			case FACEBOOK:
				networkUrlRes = R.string.social_network_external_url_facebook;
				break;
		}
		return networkUrlRes;
	}

	public boolean isConnected() {
		return mIsConnected;
	}

	public void setConnected(boolean connected) {
		mIsConnected = connected;
	}

	public int getNetworkUrlRes() {
		return mNetworkUrlRes;
	}

	public void setNetworkUrlRes(int networkUrlRes) {
		mNetworkUrlRes = networkUrlRes;
	}

	public String getAccountId() {
		return mAccountId;
	}

	public void setAccountId(String accountId) {
		mAccountId = accountId;
	}

	public void setType(SocialNetworkType type) {
		mType = type;
	}

	public SocialNetworkType getType() {
		return mType;
	}
}
