/*
 * A plain list showing stored activity-recognition records, newest first. onViewCreated injects
 * daoMaster, builds the cursor adapter with it, and wires a cursor loader on the
 * activity-recognition resource URI sorted by time. It then starts the loader and installs the
 * adapter. Injection must come first because the Adapter constructor receives daoMaster.
 */
package com.weldero.app.core.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.TextView;

import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbActivityRecogDao;
import com.weldero.data.dao.DbActivityRecogData;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

public class ActivityRecogFragment extends ListFragment {
    private static final AndroidLogger Log = AndroidLogger.get(ActivityRecogFragment.class);

    @Inject
    protected DaoMaster daoMaster;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

        SrApplication.inject(this);
        Adapter adapter = new Adapter(getActivity(), daoMaster);
        SimpleCursorLoaderCallbacks callbacks =  new SimpleCursorLoaderCallbacks(getActivity(), Log, adapter, SrResource.ACTIVITY_RECOG.getUri());
        // The sort clause is the time column name followed by DESC, so the latest records come
        // first.
        callbacks.setSortOrder(DbActivityRecogDao.Properties._time.columnName + " DESC");
        // Loader id 0 lets LoaderManager reuse an existing loader with that id instead of starting
        // a new query.
        getLoaderManager().initLoader(0, null, callbacks);
        setListAdapter(adapter);
    }



    protected static class Adapter extends SrCursorAdapter<DbActivityRecogDao, SrFragmentController> {

        private Context context;

        public Adapter(Context context, DaoMaster daoMaster) {
            super(context, daoMaster, DbActivityRecogData.class, null);
        }

        @Override
        public int getRowLayoutId() {
            return 0; // NO BACKING LAYOUT!!!!!
        }

        @Override
        public void bindView(View view, Context context, Cursor c) {

            // Reads the entity from offset 0 of the current cursor row; the view is cast to
            // TextView, so the row view must be one.
            DbActivityRecogData data =  dao.readEntity(c, 0);
            // For activity walking at confidence 80, the text is walking(80), a tab, then the
            // event time and the realtime-millis time.
            String l =  String.format("%s(%d)\t%s %s", data.getActivity(), data.getConfidence(),
                    DateTimeUtil.toTimeString(data.get_time()),
                    DateTimeUtil.toTimeString(data.getRealtimeMillis()));
            ((TextView)view).setText(l);
        }

    }
}
