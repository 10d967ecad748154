/*
 * Shows stored GCM rows in a cursor-backed list. onViewCreated wires a controller and adapter to
 * the list, then starts a background query. The query's result is passed back on the main thread.
 * onDestroyView releases the cursor and sets mAdapter to null, and the main-thread step checks
 * that field.
 */
package com.weldero.app.core.debug;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbGcmDao;

/**
 * Developer screen listing the stored GCM messages, newest first (NotificationListAdapter).
 */
public class NotificationsDebugFragment extends SrFragment {

    private static final AndroidLogger Log = AndroidLogger.get(NotificationsDebugFragment.class);

    private NotificationListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.core_frag_list, container, false);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NotificationListController controller = new NotificationListController(this);
        // daoMaster is inherited from SrFragment; the same instance also serves the background
        // query below.
        mAdapter = new NotificationListAdapter(getActivity(), daoMaster, controller);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setAdapter(mAdapter);

        loadNotificationsAsync();
    }

    /**
     * Queries the rows in the background, then hands the cursor to the adapter on the main thread.
     */
    private void loadNotificationsAsync() {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                DbGcmDao dao = daoMaster.newSession().getDbGcmDao();
                // Selects every column of the table with no filter; sorting the id column
                // descending puts the highest ids first.
                final Cursor cursor = daoMaster.getDatabase().query(DbGcmDao.TABLENAME, dao.getAllColumns(),
                        null, null, null, null, DbGcmDao.Properties.Id.columnName + " DESC");
                Log.d("Found %d notifications", cursor.getCount());

                // The adapter is only touched on the main thread, so the cursor is handed over
                // there rather than from the worker.
                ThreadUtil.main(new RunnableCatcher(Log) {
                    @Override
                    protected void runAndThrow() throws Exception {
                        // Null means onDestroyView already ran while the query was in flight; no
                        // adapter will own this cursor, so it is closed here instead.
                        if (mAdapter == null) {
                            cursor.close();
                        } else {
                            mAdapter.changeCursor(cursor);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the cursor.
        mAdapter.changeCursor(null);
        // Clearing the field lets a load that finishes later detect that the view is gone.
        mAdapter = null;
    }
}
