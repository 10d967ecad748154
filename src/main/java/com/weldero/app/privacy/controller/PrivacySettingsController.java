/*
 * Feeds the privacy screen's fragment the current user's details through an adapter built by the
 * user manager; registerUserAdapter starts it and unregisterUserAdapter finishes it.
 */
package com.weldero.app.privacy.controller;

import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.privacy.fragment.PrivacyFragment;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class PrivacySettingsController extends SrFragmentController<PrivacyFragment> {

	@Inject
	protected SrUserManager mUserManager;
	private SimpleObjectAdapter<DbUserDetailModel> mUserObjectAdapter;

	public PrivacySettingsController(final PrivacyFragment fragment) {
		super(fragment);
	}

	/**
	 * getFragment() must implement HasModel of DbUserDetailModel, or the cast throws
	 * ClassCastException.
	 */
	public void registerUserAdapter() {
		mUserObjectAdapter = mUserManager.buildCurrentUserAdapter(
			(HasModel<DbUserDetailModel>)getFragment());
	}

	/**
	 * Does nothing when no adapter is held, so repeat calls are fine.
	 */
	public void unregisterUserAdapter() {
		if (mUserObjectAdapter != null) {
			mUserObjectAdapter.finish();
			mUserObjectAdapter = null;
		}
	}
}
