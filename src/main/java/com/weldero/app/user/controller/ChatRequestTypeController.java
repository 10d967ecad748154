/*
 * Declares sending a user request in a given state to a contact, plus showing and dismissing a
 * loading dialog.
 */
package com.weldero.app.user.controller;

import com.weldero.app.user.view.UserRequestButton;

public interface ChatRequestTypeController {
	public void sendRequest(UserRequestButton.UserRequestState state, String contact);
	public void showLoadingDialog();
	public void dismissLoadingDialog();
}
