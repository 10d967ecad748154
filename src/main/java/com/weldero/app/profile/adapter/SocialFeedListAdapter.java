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
import com.weldero.app.profile.view.SocialFeedRowView;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbPostDao;
import com.weldero.data.dao.DbPostData;
import com.weldero.data.model.DbPostModel;

/**
 * One SocialFeedRowView per post in the cursor; row clicks go to the given listener.
 */
public class SocialFeedListAdapter extends CursorAdapter implements ListAdapter, HasCursor {

    private final LayoutInflater mInflater;
    private final DaoMaster mDaoMaster;
    private DbPostDao mDao;
    private final SocialFeedRowView.SocialFeedClickListener mListener;

    public SocialFeedListAdapter(Context context, DaoMaster daoMaster,
                                 SocialFeedRowView.SocialFeedClickListener listener) {
        super(context, null, 0);
        mInflater = LayoutInflater.from(context);
        mDaoMaster = daoMaster;
        mDao = daoMaster.newSession().getDbPostDao();
        mListener = listener;
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        mDao = mDaoMaster.newSession().getDbPostDao();
        return super.swapCursor(newCursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(R.layout.profile_row_social_feed, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        SocialFeedRowView rowView = (SocialFeedRowView) view;
        // The listener is set on every bind because rows are recycled.
        rowView.setListener(mListener);
        rowView.reset();

        DbPostModel model = rowView.getModel();
        // A new model is built only on a view's first bind; a recycled view's data object is
        // overwritten in place.
        if (model == null) {
            DbPostData data = mDao.readEntity(cursor, 0);
            model = DbPostModel.from(data);
        } else {
            mDao.readEntity(cursor, model.getData(), 0);
            model.reset();
        }
        rowView.setModel(model);
        rowView.updateView();
    }
}
