/*
 * Lists contacts from a cursor, with every row using the contact row layout. Binding reads each
 * contact entity and hands its id, names, picture and stored social network type to the row.
 */
package com.weldero.app.user.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.user.controller.ContactListController;
import com.weldero.app.user.view.ContactRowView;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbContactDao;
import com.weldero.data.dao.DbContactData;

public class ContactListAdapter extends SrCursorAdapter<DbContactDao, ContactListController>
{
	public ContactListAdapter(Context context, DaoMaster daoMaster, ContactListController controller)
	{
		super(context, daoMaster, DbContactData.class, controller);
	}

	@Override
	public int getRowLayoutId() { return R.layout.user_contact_row;	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		ContactRowView contactRowView = (ContactRowView)view;
		// Offset 0 reads the entity from the cursor's first column onward.
		DbContactData contact = dao.readEntity(cursor, 0);
		contactRowView.showUser(contact.getUserId(), contact.getFirstName(), contact.getLastName(), contact.getPicture(), contact.getSocialNetworkType());
	}
	
}
