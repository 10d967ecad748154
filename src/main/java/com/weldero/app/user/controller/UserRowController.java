/*
 * A controller for a user row that accepts Picasso image-load callbacks, but its map click,
 * success and error handlers are all empty, so they have no effect.
 */
package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.core.fragment.SrFragment;
import com.squareup.picasso.Callback;

public class UserRowController extends SrFragmentController implements Callback {

	public UserRowController(SrFragment fragment) {
		super(fragment);
	}

	public void onMapClick() {
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError() {
	}
}
