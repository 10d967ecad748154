/*
 * Lists users from a cursor, with every row a NewUserCard from one layout. A card that already
 * holds a model has that model's data refilled from the cursor. A new card gets a model built from
 * a freshly read entity. log() supplies this adapter's own logger to the base class.
 */
package com.weldero.app.user.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.stats.view.NewUserCard;
import com.weldero.app.user.controller.UserListController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbUserRowDao;
import com.weldero.data.dao.DbUserRowData;
import com.weldero.data.model.DbUserRowModel;

public class UserListAdapter extends SrCursorAdapter<DbUserRowDao,UserListController>
{
	private static final AndroidLogger Log = AndroidLogger.get(UserListAdapter.class);

	public UserListAdapter(Context context, DaoMaster daoMaster, UserListController userListController)
	{
		super(context, daoMaster, DbUserRowData.class, userListController);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		NewUserCard userCard = (NewUserCard)view;
		// A null model means the card has not been bound before. A recycled card keeps its model,
		// and that model is reused.
		DbUserRowModel model = userCard.getModel();
		if (model == null)
		{
			DbUserRowData data = dao.readEntity(cursor, 0);
			model = DbUserRowModel.from(data);
		}
		else
		{
			// The entity is read into the existing data object, and the model is reset after its
			// data is overwritten.
			dao.readEntity(cursor, model.getData(), 0);
			model.reset();
		}
		userCard.setModel(model);
	}

	@Override
	public int getRowLayoutId(Cursor cursor) { return R.layout.user_row_new_card; }
	
	@Override
	public AndroidLogger log()
	{
		return Log;
	}
	
}
