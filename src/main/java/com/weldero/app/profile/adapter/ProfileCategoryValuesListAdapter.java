package com.weldero.app.profile.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasCursor;
import com.weldero.app.profile.view.ProfileCategoryValueRow;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbProfileCategoryValueDao;
import com.weldero.data.dao.DbProfileCategoryValueData;

/**
 * One ProfileCategoryValueRow per profile category value in the cursor. Rows are editable only
 * when setIsEditable(true) was called, and report their actions to the listener (may be null for
 * a read-only list).
 */
public class ProfileCategoryValuesListAdapter extends CursorAdapter implements ListAdapter, HasCursor {

    private final LayoutInflater mInflater;
    private final DaoMaster mDaoMaster;
    private DbProfileCategoryValueDao mDao;
    private final ProfileCategoryValueRow.CategoryValueRowListener mListener;
    private boolean mIsEditable;

    public ProfileCategoryValuesListAdapter(Context context, DaoMaster daoMaster,
                                            ProfileCategoryValueRow.CategoryValueRowListener listener) {
        super(context, null, 0);
        mInflater = LayoutInflater.from(context);
        mDaoMaster = daoMaster;
        mDao = daoMaster.newSession().getDbProfileCategoryValueDao();
        mListener = listener;
    }

    public void setIsEditable(boolean isEditable) {
        mIsEditable = isEditable;
    }

    /**
     * Each new cursor is read through a fresh session, so no entity cached from an older cursor is
     * handed out.
     */
    @Override
    public Cursor swapCursor(Cursor newCursor) {
        mDao = mDaoMaster.newSession().getDbProfileCategoryValueDao();
        return super.swapCursor(newCursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(R.layout.profile_row_category_value, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ProfileCategoryValueRow row = (ProfileCategoryValueRow) view;
        DbProfileCategoryValueData data = mDao.readEntity(cursor, 0);
        // The row reads the editable flag in setModel, so it is set first.
        row.setIsEditable(mIsEditable);
        row.setModel(data);
        row.setCategoryValueClickListener(mListener);
    }
}
