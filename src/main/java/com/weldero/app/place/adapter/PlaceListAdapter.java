/*
 * Binds a cursor over place records to PlaceRowView rows. SrCursorAdapter gets the DAO master and
 * the DbPlaceData entity class, every row uses the same layout, and bindView turns the current row
 * into an entity to show its name and address.
 */
package com.weldero.app.place.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.place.view.PlaceRowView;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbPlaceDao;
import com.weldero.data.dao.DbPlaceData;

public class PlaceListAdapter extends SrCursorAdapter<DbPlaceDao, SrFragmentController<?>>
{
	public PlaceListAdapter(Context context, DaoMaster daoMaster) {
		super(context, daoMaster, DbPlaceData.class, null);
	}

	@Override
	public int getRowLayoutId(Cursor cursor) {
		return R.layout.place_view_row;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		
		// Offset 0 makes the entity read start at the cursor's first column.
		DbPlaceData data = dao.readEntity(cursor, 0);
		
		PlaceRowView prv = (PlaceRowView)view;
		prv.showPlace(data.getName(), data.getAddress());
	}
}
