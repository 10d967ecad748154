/*
 * Shows a translucent, title-less dialog that lays out a cluster of map users as a grid of
 * photo-and-first-name cells, with a triangle pointing at the tapped pin. The factory packs the
 * users and the pin's pixel position into arguments, and onCreate unpacks them. onCreateView binds
 * views and sets up a dismiss-on-tap root, and onViewCreated sizes the grid, places the triangle
 * and attaches the adapter. Tapping a cell opens that user's profile. Tapping the root recenters
 * the pins map when it is present. Either tap dismisses the dialog.
 */
package com.weldero.app.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.Gender;
import com.weldero.app.R;
import com.weldero.app.core.fragment.SrDialogFragment;
import com.weldero.app.core.view.SrTextView;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.map.plugin.UserMarkerPlugin;
import com.weldero.app.map.view.UserClusterGridView;
import com.weldero.app.stats.fragment.PinsMapFragment;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.app.user.view.UserCircleImage;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class UserClusterDialogFragment extends SrDialogFragment {
    private static final AndroidLogger Log = AndroidLogger.get(UserClusterDialogFragment.class);
    public static final String ARG_X_POS_KEY = "x_pos";
    public static final String ARG_Y_POS_KEY = "y_pos";

    // Sizes in dp
    public static final int TOTAL_VERTICAL_PADDING = 32;
    /**
     * The grid's height is rows × ROW_H plus TOTAL_VERTICAL_PADDING, and its width is cols ×
     * COL_W, all in dp before conversion.
     */
    public static final int ROW_H = 92;
    public static final int COL_W = 72;
    /**
     * Lifts the triangle this many dp above the pin's y position.
     */
    public static final int SHIFT_UP = 17;

    /**
     * These equal 4 × COL_W and 3 × ROW_H, the largest grid calculateRowsAndColumns can return.
     */
    public static final int MAX_WIDTH = 288;
    public static final int MAX_HEIGHT = 276;
    private static final int TRIANGLE_WIDTH = 40;
    private static final int TRIANGLE_HEIGHT = 23;


    // View injections //

    @InjectView(R.id.map_cluster_grid)
    protected UserClusterGridView mGridView;

    @InjectView(R.id.triangle)
    protected ImageView mTriangle;

    // Members //

    private List<UserSpec> mUserSpecList;
    /**
     * Pin position in pixels, used directly as translation offsets. An x of -1 hides the triangle.
     */
    private int mX;
    private int mY;


    /**
     * The list goes under "user_list" as parcelables and the coordinates go under the two ARG
     * keys; onCreate reads them back with the same keys.
     */
    public static UserClusterDialogFragment newInstanceWithUserSpecs(List<UserSpec> userSpecs, int x, int y) {
        final Bundle args = new Bundle();
        args.putParcelableArrayList("user_list", UserMarkerPlugin.toParcelables(userSpecs));
        args.putInt(ARG_X_POS_KEY, x);
        args.putInt(ARG_Y_POS_KEY, y);

        final UserClusterDialogFragment frag = new UserClusterDialogFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent theme with no title means only the grid and triangle are drawn over what
        // lies beneath. It is set here, before the dialog itself is built.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);

        // getArguments() is non-null only when the fragment was built by newInstanceWithUserSpecs.
        mUserSpecList = UserMarkerPlugin.fromParcelables(getArguments().getParcelableArrayList("user_list"));
        mX = getArguments().getInt(ARG_X_POS_KEY);
        mY = getArguments().getInt(ARG_Y_POS_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_frag_cluster, container, false);
        ButterKnife.inject(this, view);

        mGridView.setPinPosition(mX, mY);

        // When a PinsMapFragment is found under that tag, it is told to bring its me marker to
        // front and recenter before the dialog is dismissed. Otherwise only a log line is written.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PinsMapFragment frag = (PinsMapFragment)
                                getFragmentManager().findFragmentByTag("StatsPinMapsFragment");

                if (frag != null) {
                    frag.bringMeMarkerToFront(false);
                    frag.centerMe();
                } else {
                    Log.v("No StatsPinMapFragment found");
                }

                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mGridView.getLayoutParams();
        int rows, cols;
        // For example, 7 users give 2 rows × 4 cols, so the height is 2×92 + 32 = 216 dp and the
        // width is 4×72 = 288 dp. Each dp term is converted to pixels and truncated separately.
        int[] rowsAndColumns = calculateRowsAndColumns(mUserSpecList.size());
        rows = rowsAndColumns[0];
        cols = rowsAndColumns[1];

        params.height = (int)DpUtil.dpToPx(getActivity().getBaseContext(), rows * ROW_H) + (int)DpUtil.dpToPx(getActivity(), TOTAL_VERTICAL_PADDING);
        params.width =  (int)DpUtil.dpToPx(getActivity().getBaseContext(), cols * COL_W);
        Log.v("got w: %d h: %d", params.width, params.height);

        mGridView.refreshDrawableState();

        if (mX == -1) {
            mTriangle.setVisibility(View.GONE);
        } else {
            // Moves the triangle left by half its 40 dp width so its center sits on the pin's x,
            // and up by SHIFT_UP. bringToFront keeps it drawn above the grid.
            mTriangle.setTranslationX((mX - (int)(DpUtil.dpToPx(getActivity(), TRIANGLE_WIDTH)/2)));
            mTriangle.setTranslationY((mY - (int)DpUtil.dpToPx(getActivity(), SHIFT_UP)));
            mTriangle.bringToFront();
        }
        mGridView.setAdapter(new Adapter());
    }

    /**
     * Above 12 users the grid is capped at 3 × 4. From 5 to 12 it uses 4 columns and ceil(n/4)
     * rows (7 → 2, 8 → 2, 9 → 3). From 1 to 4 it uses one row of n columns. Zero gives one row of
     * zero columns.
     */
    public static int[] calculateRowsAndColumns(int numberRecords){
        int rows, cols;
        int[] rowsAndCols = new int[2];

        if(numberRecords > 12){
            rowsAndCols[0] = 3;
            rowsAndCols[1] = 4;

        } else if (numberRecords > 4) {
            cols = 4;
            rows = numberRecords % 4 == 0 ? numberRecords / 4 : (numberRecords / 4) + 1;
            rowsAndCols[0] = rows;
            rowsAndCols[1] = cols;

        } else {
            rowsAndCols[0] = 1;
            if (numberRecords == 4) {
                rowsAndCols[1] = 4;
            } else {
                // For 0 to 3 the remainder equals n itself. Four is caught above because 4 % 4
                // would give 0.
                rowsAndCols[1] = numberRecords % 4;
            }
        }

        Log.v("Size; %d Rows: %d Cols: %d", numberRecords, rowsAndCols[0], rowsAndCols[1]);
        return rowsAndCols;
    }

    /**
     * Reads the enclosing fragment's mUserSpecList. getCount tolerates a null list but getItem
     * does not, so positions must stay within getCount.
     */
    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return (mUserSpecList == null) ? 0 : mUserSpecList.size();
        }

        @Override
        public UserSpec getItem(final int position) {
            return mUserSpecList.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // hasStableIds returns true on the basis that each spec's pk identifies it within the
            // list.
            return getItem(position).getPk();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Nullable
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final UserSpec spec = getItem(position);
            final ViewHolder vh;

            // Cells are recycled: a new cell stores its ViewHolder as the view tag, and a reused
            // cell gets it back from there.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.map_view_cluster_user_cell, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // The listener is replaced on every bind, so a recycled cell opens the profile of the
            // spec it now shows, not the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent i = DeprProfileActivity.createIntentForOtherUser(
                        getActivity(), spec.getUid());
                    getActivity().startActivity(i);
                    dismiss();
                }
            });

            final String url = spec.getImage();
            vh.image.showPicture(url, Gender.UNKNOWN);

            // Shows only the text before the first space, so "Ann Lee" becomes "Ann"; a name with
            // no space is shown whole.
            if (spec.getName().contains(" ")) {
                vh.firstName.setText(spec.getName().substring(0, spec.getName().indexOf(" ")));
            } else {
                vh.firstName.setText(spec.getName());
            }

            return convertView;
        }
    }

    /**
     * Holds one cell's two views, bound by ButterKnife in the constructor.
     */
    protected static class ViewHolder {
        @InjectView(R.id.cluster_cell_user_image)
        protected UserCircleImage image;

        @InjectView(R.id.cluster_cell_name)
        protected SrTextView firstName;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
