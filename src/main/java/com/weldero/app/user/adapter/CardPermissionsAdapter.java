/*
 * Lists the privacy permission rows for a profile card. The card type picks the permission set: 0
 * is public, with a shorter set when the current user is a minor, and any other value is
 * anonymous. Each row is inflated anew with its permission, the card's privacy level and its
 * enabled and locked state, and it reports to the controller. Locked rows always show as enabled,
 * without asking the setting. Calling notifyDataSetChanged throws UnsupportedOperationException.
 */
package com.weldero.app.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.api.v1.exceptions.SrApiRuntimeException;
import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.model.SrPrivacySetting.Permission;
import com.weldero.api.v1.type.Privacy;
import com.weldero.app.core.adapter.SrBaseAdapter;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.user.controller.CardProfileController;
import com.weldero.app.user.view.CardPermissionRowView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrUserManager;

public class CardPermissionsAdapter extends SrBaseAdapter implements HasController<CardProfileController>
{
	private static final AndroidLogger Log = AndroidLogger.get(CardPermissionsAdapter.class);
	
	private static Permission[] PUBLIC_PERMISSIONS = new Permission[] {
		Permission.NAME,
		Permission.PHOTO,
		Permission.JOB,
		Permission.AGE,
		Permission.GENDER,
		Permission.PROFILE
	};
	/**
	 * Same as the public set without PROFILE; used for public cards when the current user is a
	 * minor.
	 */
	private static Permission[] PUBLIC_PERMISSIONS_UNDERAGE = new Permission[] {
		Permission.NAME,
		Permission.PHOTO,
		Permission.JOB,
		Permission.AGE,
		Permission.GENDER
	};
	/**
	 * The anonymous set leaves out NAME, so an anonymous card never offers a name row.
	 */
	private static Permission[] ANONYMOUS_PERMISSIONS = new Permission[] {
		Permission.PHOTO,
		Permission.JOB,
		Permission.AGE,
		Permission.GENDER
	};
	
	private CardProfileController mController;
	private int mCardType;
	private final SrPrivacySetting mPrivacySetting;
	
	public CardPermissionsAdapter(Context context, int cardType, SrPrivacySetting privacySetting, CardProfileController controller)
	{
		super(context);
		
		mCardType = cardType;
		mPrivacySetting = privacySetting;
		setController(controller);
	}
	
	@Override
	public int getCount()
	{
		// getCount and getItem both pick the array again on each call, so they follow the current
		// card type and minor status.
		return getPermissionsForType().length;
	}

	@Override
	public Permission getItem(int position)
	{
		return getPermissionsForType()[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Permission permission = getItem(position);
		boolean isEnabled = isEnabledPermission(position);
		boolean isLocked = isLockedPermission(permission);
		// convertView is ignored, so each call inflates a new row.
		CardPermissionRowView view = CardPermissionRowView.inflatePermission(mContext, permission, getPrivacy());
		view.showPermission(isEnabled, isLocked);
		view.setListener(mController);
		return view;
	}
	
	@Override
	public void notifyDataSetChanged()
	{
		throw new UnsupportedOperationException("Not supporting notifyDataSetChanged()");
	}
	
	private boolean isPublic()
	{
		// Only 0 means public; every other card type is treated as anonymous.
		return mCardType == 0;
	}
	
	private Permission[] getPermissionsForType()
	{
		return isPublic()
			? (SrUserManager.isCurrentUserAMinor() ? PUBLIC_PERMISSIONS_UNDERAGE : PUBLIC_PERMISSIONS)
			: ANONYMOUS_PERMISSIONS;
	}
	
	private boolean isEnabledPermission(int position)
	{
		Permission permission = getItem(position);
		// The lock check runs first, so getPermission is never asked for its value when the
		// setting is null or throws. For example, a null setting makes the row locked and
		// therefore enabled.
		return isLockedPermission(permission) ? true : mPrivacySetting.getPermission(getPrivacy(), permission);
	}
	
	// A permission is locked when there is no privacy setting or the setting cannot report it
	private boolean isLockedPermission(Permission permission)
	{
		// A null permission is only logged, and the lookup still goes ahead with it.
		if (permission==null)
			Log.wtf("Permission should never be null");
		if (mPrivacySetting != null)
		{
			// The value returned here is dropped; the call only tests whether the setting can
			// report this permission without throwing.
			try	{ mPrivacySetting.getPermission(getPrivacy(), permission); return false; }
			catch (SrApiRuntimeException e) { return true; }
		}
		return true;
	}
	
	private Privacy getPrivacy()
	{
		return isPublic() ? Privacy.PUBLIC : Privacy.ANONYMOUS;
	}

	@Override
	public void setController(CardProfileController controller)
	{
		mController = controller;
	}

}
