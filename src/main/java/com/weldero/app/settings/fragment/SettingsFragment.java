/*
 * Shows a settings list whose rows come from SettingsController: either the full menu or a named
 * submenu passed in as an argument, with a version footer under the rows. onCreate picks the rows
 * and builds the adapter, onCreateView inflates the layout and binds mListView, and onViewCreated
 * wires the footer, adapter and click handling. Each step depends on the one before it, so they
 * must run in that lifecycle order. Tapping the version footer five times asks the controller to
 * enable developer mode.
 */
package com.weldero.app.settings.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.IconListAdapter;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.settings.controller.SettingsController;
import com.weldero.app.settings.view.VersionView;
import com.weldero.app.util.MultiCountTapListener;

import org.jetbrains.annotations.Nullable;

public class SettingsFragment extends SrFragment implements HasController<SettingsController> {

    private static final String ARG_SUBMENU = "submenu";
    private static final int ENABLE_DEBUG_TAP_COUNT = 5;

    public static final String SUBMENU_FEEDBACK = "feedback";
    private String subMenuName = null;

    private SettingsController mController;

    @InjectView(android.R.id.list) protected ListView mListView;
    private VersionView mVersionView;

    private IconListAdapter mListAdapter;

    /**
     * A null submenu is stored as it is and later treated like an empty one, which selects the
     * full menu.
     */
    public static SettingsFragment newInstance(@Nullable String submenu) {
        Bundle args = new Bundle();
        args.putString(ARG_SUBMENU, submenu);

        SettingsFragment frag = new SettingsFragment();
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            subMenuName = bundle.getString(ARG_SUBMENU, null);
        }
        // The controller is set before the adapter exists, and onViewCreated later also makes it
        // the row click listener.
        setController(new SettingsController(this));
        // An empty or missing submenu name falls back to the top-level row list, and any other
        // name is looked up through SettingsController.getRowItemsListByName.
        if (TextUtils.isEmpty(subMenuName)) {
            mListAdapter = new IconListAdapter(getActivity(), SettingsController.createRowItemsList());
        } else {
            mListAdapter = new IconListAdapter(getActivity(),
                    SettingsController.getRowItemsListByName(subMenuName));
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.core_frag_list, container, false);
        v.setBackgroundColor(getResources().getColor(R.color.list_default_bg));
        ButterKnife.inject(this, v);
        // Passing mListView as the parent gives the footer list layout params without attaching
        // it, because attachToRoot is false. It is added as a footer in onViewCreated.
        mVersionView = (VersionView) inflater.inflate(R.layout.settings_view_version, mListView, false);
        return v;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVersionView.setOnTouchListener(new MultiCountTapListener(ENABLE_DEBUG_TAP_COUNT) {
            @Override public void onDesiredTapCount() {
                mController.onTappedToEnableDevMode();
            }
        });
        // The footer is added before setAdapter because older ListView versions reject footers
        // added after an adapter is set. The false argument makes the version row unselectable as
        // a list item.
        mListView.addFooterView(mVersionView, null, false);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(mController);
    }

    @Override
    public void setController(SettingsController controller) {
        mController = controller;
    }

    public IconListAdapter getListAdapter() {
        return mListAdapter;
    }
}
