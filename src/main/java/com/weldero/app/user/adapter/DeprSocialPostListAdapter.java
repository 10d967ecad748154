/*
 * Lists posts from a cursor in the post row layout. On each bind the row gets the controller and
 * is reset. A row that already holds a model has its data refilled from the cursor in place. A new
 * row gets a model built from a freshly read entity. The row then takes the model and updates its
 * view.
 */
package com.weldero.app.user.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.user.controller.SocialProfileController;
import com.weldero.app.user.view.DeprSocialPostRowView;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbPostDao;
import com.weldero.data.dao.DbPostData;
import com.weldero.data.model.DbPostModel;

public class DeprSocialPostListAdapter extends SrCursorAdapter<DbPostDao, SocialProfileController>
{
	public DeprSocialPostListAdapter(Context context, DaoMaster daoMaster, SocialProfileController controller)
	{
		super(context, daoMaster, DbPostData.class, controller);
	}

	@Override
	public int getRowLayoutId() { return R.layout.profile_view_post_row; }

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		DeprSocialPostRowView postRowView = (DeprSocialPostRowView)view;
		postRowView.setController(controller);
		// The controller is set and the row reset before any model is set, so the model and view
		// update act on a prepared row.
		postRowView.reset();
		
		// A null model means the row has not been bound before; a recycled row keeps the model
		// from its last bind.
		DbPostModel model = postRowView.getModel();
		if (model == null)
		{
			DbPostData data = dao.readEntity(cursor, 0);
			model = DbPostModel.from(data);
		}
		else
		{
			// Reading into the existing data object avoids a new entity on each rebind, and the
			// model is reset after its data is overwritten.
			dao.readEntity(cursor, model.getData(), 0);
			model.reset();
		}
		postRowView.setModel(model);
		postRowView.updateView();
	}

}
