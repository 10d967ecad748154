/*
 * Shows a list of users as contact rows. A recycled ContactRowView is reused, and otherwise a new
 * row is inflated from the contact row layout.
 */
package com.weldero.app.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.core.adapter.SrBaseAdapter;
import com.weldero.app.user.view.ContactRowView;

public class CommonFriendsListAdapter extends SrBaseAdapter<SrUser>
{
	public CommonFriendsListAdapter(Context context)
	{
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ContactRowView view;
		// A recycled view of another class is not reused. The new row is inflated against parent
		// for its layout params but is not attached to it.
		if (convertView != null && convertView instanceof ContactRowView)
			view = (ContactRowView)convertView;
		else
			view = (ContactRowView)mInflater.inflate(R.layout.user_contact_row, parent, false);
		SrUser friend = getItem(position);
		// Every common friend is shown as a WELDERO user, while ContactListAdapter passes each
		// contact's stored network type.
		view.showUser(friend.getUserId(), friend.getFirstName(), friend.getLastName(), friend.getPicture(), SocialNetworkType.WELDERO.getValue());
		return view;
	}
	
}
