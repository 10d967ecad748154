/*
 * Lists profile section, category and category value rows from a cursor. Each row's kind comes
 * from its ViewType column and picks one of three layouts. Binding reads the whole entity into the
 * row view's model, and section rows also get an edit click listener from the controller.
 */
package com.weldero.app.user.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.user.controller.AboutProfileController;
import com.weldero.app.user.view.ProfileSectionRowView;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbCategoryValueUserDao;
import com.weldero.data.dao.DbCategoryValueUserData;

public class CategoryValuesListAdapter extends SrCursorAdapter<DbCategoryValueUserDao,AboutProfileController>
{
	public CategoryValuesListAdapter(Context context, DaoMaster daoMaster, AboutProfileController controller)
	{
		super(context, daoMaster, DbCategoryValueUserData.class, controller);
	}
	
	@Override
	public int getItemViewType(int position)
	{
		Cursor c = getItem(position);
		return getItemViewType(c);
	}
	
	public int getItemViewType(Cursor c)
	{
		// The property's ordinal is used as the column index, so the cursor's columns must be in
		// property order.
		int type = c.getInt(DbCategoryValueUserDao.Properties.ViewType.ordinal);
		return type;
	}
	
	@Override
	public int getViewTypeCount()
	{
		// Must match the three ViewType values, 0 to 2, that getRowLayoutId maps to layouts.
		return 3;
	}
	
	@Override
	public int getRowLayoutId(Cursor cursor)
	{
		// A ViewType outside 0 to 2 leaves the layout id at 0.
		int resId = 0;
		switch (getItemViewType(cursor))
		{
		case 0:
			resId = R.layout.user_row_section;
			break;
		case 1:
			resId = R.layout.user_row_category;
			break;
		case 2:
			resId = R.layout.user_row_category_value;
			break;
		}
		return resId;
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		// The cast needs every row layout's root view to implement HasModel.
		HasModel<DbCategoryValueUserData> hasModel = (HasModel<DbCategoryValueUserData>)view;
		DbCategoryValueUserData data = daoSession.getDbCategoryValueUserDao().readEntity(cursor, 0);
		hasModel.setModel(data);
		// Only section rows get the edit listener, and only when a controller was given.
		if (view instanceof ProfileSectionRowView)
			if (controller != null)
				((ProfileSectionRowView) view).getEditView().setOnClickListener(controller.buildEditSectionClickListener(data.getElementId()));
	}
	
}
