/*
 * Shows one row per profile category. A recycled CommonProfileCategoryRowView is reused, and
 * otherwise a new one is inflated into parent.
 */
package com.weldero.app.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.api.v1.model.ProfileCategory;
import com.weldero.app.core.adapter.SrBaseAdapter;
import com.weldero.app.user.view.CommonProfileCategoryRowView;

public class CommonThingsListAdapter extends SrBaseAdapter<ProfileCategory>
{
	public CommonThingsListAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CommonProfileCategoryRowView view;
		if (convertView != null && convertView instanceof CommonProfileCategoryRowView)
			view = (CommonProfileCategoryRowView)convertView;
		else
			view = CommonProfileCategoryRowView.inflate(mContext, parent);
		// The recycled row is filled again with this position's category, so no earlier content is
		// kept.
		ProfileCategory category = getItem(position);
		view.showCategory(category);
		return view;
	}
	
}
