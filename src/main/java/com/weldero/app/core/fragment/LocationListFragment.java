/*
 * A list of every stored location showing time, latitude and longitude. onViewCreated injects
 * daoMaster, then updateDataAsync loads all rows on a background thread. It then posts back to the
 * main handler to build an Adapter over that list and install it. The Adapter keeps the list it
 * was given and recycles row views through a tagged ViewHolder, so each new load replaces the
 * adapter rather than changing the old one.
 */
package com.weldero.app.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbLocationDao;
import com.weldero.data.dao.DbLocationData;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

public class LocationListFragment extends ListFragment {

    private static final AndroidLogger Log = AndroidLogger.get(LocationListFragment.class);

    @Inject
    protected DaoMaster daoMaster;

    protected static class Adapter extends BaseAdapter implements ListAdapter {

        private Context context;
        private final List<DbLocationData> locations;

        protected class ViewHolder {
            @InjectView(R.id.loc_timestamp)
            protected TextView timestamp;

            @InjectView(R.id.loc_lat)
            protected TextView lat;

            @InjectView(R.id.loc_lon)
            protected TextView lon;
        }

        public Adapter(Context context, List<DbLocationData> locations) {
            this.context = context;
            this.locations = locations;
        }

        @Override
        public int getCount() {
            // A null list behaves as empty: zero rows, null items and id -1.
            return locations == null ? 0 : locations.size();
        }

        @Override
        public DbLocationData getItem(int i) {
            return locations == null ? null : locations.get(i);
        }

        @Override
        public long getItemId(int i) {
            return locations == null ? -1 : locations.get(i).getId();
        }

        @Override
        public boolean hasStableIds() {
            // Ids come from each location's database id, so a given row keeps the same id across
            // calls.
            return true;
        }

        @Override
        @Nullable
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            View v;
            // A new row view is inflated and bound once, with its holder stored in the tag;
            // recycled views reuse that holder and skip the id lookups.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                v = inflater.inflate(R.layout.vtwo_view_location_row, parent, false);
                vh = new ViewHolder();
                ButterKnife.inject(vh, v);
                v.setTag(vh);
            } else {
                v = convertView;
                vh = (ViewHolder) v.getTag();
            }

            // getView is only asked for positions below getCount, so data exists here whenever the
            // list does.
            DbLocationData data = getItem(position);
            vh.timestamp.setText(DateTimeUtil.toTimeString(data.get_time()));
            vh.lat.setText(data.getLatitude().toString());
            vh.lon.setText(data.getLongitude().toString());

            return v;
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

        // Injection must precede the load because the background task opens a session on
        // daoMaster.
        SrApplication.inject(this);
        updateDataAsync();
    }

    // Loads all locations in the background, then sets the list adapter on the main thread
    private void updateDataAsync() {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            public void runAndThrow() {
                // Runs off the main thread so reading every location row does not block the UI.
                DaoSession session = daoMaster.newSession();
                final DbLocationDao locationDao = session.getDbLocationDao();
                final List<DbLocationData> locations = locationDao.loadAll();
                Log.i("Found %d locations", locations.size());
                // Adapter installation is posted to the main thread because list views may only be
                // changed there.
                ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
                    @Override
                    public void runAndThrow() {
                        ListAdapter adapter = new Adapter(getActivity(), locations);
                        setListAdapter(adapter);
                    }
                });
            }
        });
    }
}
