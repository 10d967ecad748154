/*
 * A fragment laid out like an action bar, with a progress bar, a drawer image with an enlarged
 * touch area, and an optional action item button. onCreateView inflates the layout and binds the
 * views. onStart builds an object adapter on the sync resource URI whose refreshModel returns the
 * newest DbSyncData row. A callback shows or hides the progress bar from that row's state. onStop
 * finishes and drops the adapter, so one adapter exists for each started period, and daoMaster
 * must be injected before onStart because both the adapter and refreshModel use it.
 */
package com.weldero.app.core.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbSyncDao;
import com.weldero.data.dao.DbSyncData;
import com.weldero.data.model.DbSyncModel;
import com.weldero.data.query.SrResource;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import javax.inject.Inject;

public class ActionBarImposterFragment extends SrFragment {

    private static final AndroidLogger Log = AndroidLogger.get(ActionBarImposterFragment.class);

    @Inject
    DaoMaster daoMaster;

    @InjectView(R.id.progress)
    ProgressBar mProgressBar;

    @InjectView(R.id.drawer_image)
    ImageView mDrawerImage;

    @InjectView(R.id.imposter_action_item)
    ImageView mActionItem;

    private SimpleObjectAdapter<DbSyncData> syncProgressAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_actionbar_imposter, container, false);
        // Fills the @InjectView fields from the inflated view; onViewCreated relies on
        // mDrawerImage already being set.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDrawerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A touch delegate can only be set on a parent View; a non-View or null parent fails the
        // instanceof check and skips the enlargement.
        if (!(mDrawerImage.getParent() instanceof View)) {
            Log.wtf("Weird");
        } else {
            View parent = (View) mDrawerImage.getParent();
            Rect delegateArea = new Rect();

            // The hit rect is in the parent's coordinates, which is what TouchDelegate expects.
            mDrawerImage.getHitRect(delegateArea);

            // Enlarge the drawer image's touch area to 80x40 dp
            float multiplier = getActivity().getResources().getDisplayMetrics().density;
            // Right and bottom become absolute parent coordinates while left and top stay the
            // image's own. For example, at density 2.0 with the image at the parent's origin, the
            // area is (0,0)-(160,80) px, which is 80x40 dp only when the image starts at the
            // origin.
            delegateArea.right = (int) (80 * multiplier);
            delegateArea.bottom = (int) (40 * multiplier);

            Log.d("Adding touch delegate at: %s", delegateArea.toShortString());

            TouchDelegate delegate = new TouchDelegate(delegateArea, mDrawerImage);
            // A View holds one TouchDelegate, so this replaces any delegate the parent already
            // had.
            parent.setTouchDelegate(delegate);

            mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        HasModel<DbSyncData> callback = new HasModel<DbSyncData>() {
            @Override
            public void setModel(DbSyncData model) {
                // A null model, with no sync row found, keeps the bar visible. Otherwise a state
                // of 0 or below hides it and any positive state shows it, so state 0 gives GONE
                // and state 1 gives VISIBLE.
                if (model == null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(model.get_state() <= 0 ? View.GONE : View.VISIBLE);
                }
            }
        };

        syncProgressAdapter = new SimpleObjectAdapter<DbSyncData>(getActivity(), callback, SrResource.SYNC.getUri(), daoMaster) {
            @Override
            protected DbSyncData refreshModel() {
                DbSyncData data = null;
                // Each refresh opens a new session and takes the row with the highest Id; an empty
                // table leaves data null.
                QueryBuilder<DbSyncData> queryBuilder = daoMaster.newSession().getDbSyncDao().queryBuilder();
                List<DbSyncData> pageOfSyncs = queryBuilder.orderDesc(DbSyncDao.Properties.Id).limit(1).build().list();
                if (pageOfSyncs != null && pageOfSyncs.size() > 0) {
                    data = pageOfSyncs.get(0);
                    Log.d("Found sync: %s %s %s",
                            DbSyncModel.SyncStatus.from(data.get_state()).toString(),
                            DateTimeUtil.toTimeString(data.getStartTime()),
                            DateTimeUtil.toTimeString(data.getEndTime()));
                }

                return data;
            }
        };
    }

    @Override
    public void onStop() {
        super.onStop();
        // Assumes onStart has run; the field is nulled so a later onStart creates a fresh adapter
        // instead of reusing a finished one.
        syncProgressAdapter.finish();
        syncProgressAdapter = null;
    }

    /**
     * Calls before the views are bound are ignored, not deferred: the image and listener are
     * simply dropped.
     */
    public void setActionItem(int res, View.OnClickListener listener) {
        if (mActionItem != null) {
            mActionItem.setImageResource(res);
            mActionItem.setOnClickListener(listener);
        }
    }
}
