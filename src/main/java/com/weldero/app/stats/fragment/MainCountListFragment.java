/*
 * Main-screen version of the count list, created by newInstance for the main key or a null key. It
 * requires its activity to be a MapDelegate, which supplies the map brought to the front by a
 * header spacer press and the scroll listener that replaces the controller's. On every resume a
 * MainCountListController is asked to show the wizard or tutorial if needed. showWizardFragment
 * registers that controller as the wizard's completion listener, playTutorial starts the tutorial
 * after a delay with the controller's session, and showGroupSurvey swaps in a survey for the given
 * group.
 */
package com.weldero.app.stats.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.StatsTutorialPlayer;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.groups.fragment.GroupSurveyFragment;
import com.weldero.app.map.util.MapDelegate;
import com.weldero.app.stats.adapter.CountElementAdapter;
import com.weldero.app.stats.adapter.HasReorder;
import com.weldero.app.stats.controller.CountElementController;
import com.weldero.app.stats.controller.MainCountListController;
import com.weldero.app.stats.view.MainStatsHeaderView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.wizard.fragment.WizardFragment;

public class MainCountListFragment extends CountListFragment implements HasReorder {

    /*************************************
    * CONSTANTS
    *************************************/

    public static final String TAG = "countlist";
    private static final AndroidLogger Log = AndroidLogger.get(MainCountListFragment.class);

    private static final int TUTORIAL_WAIT_DURATION = 1000;//one second

    /*************************************
    * MEMBERS
    *************************************/

    private MapDelegate mMapDelegate;

    private MainCountListController mMainCountListController;


    /*************************************
     * PUBLIC API
     *************************************/

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked on attach, so a host that is not a MapDelegate fails at once instead of at the
        // first map call.
        if (!(getActivity() instanceof MapDelegate))
            throw new IllegalStateException("Must be attached to a MapDelegate");

        mMapDelegate = (MapDelegate) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainCountListController = new MainCountListController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always uses its own layout and ignores HasReorder, so the parent's choice between the
        // reorder and standard layouts never applies here.
        final int resources = R.layout.stats_frag_main_count_list;
        View view = inflater.inflate(resources, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected View createHeaderView() {
        mHeaderView = MainStatsHeaderView.inflate(getContext(), getListView());
        mHeaderView.setSpacerTouchListener(
                new OnTouchDownListener() { boolean onTouchDown(View v) {
                    // Uses the attached MapDelegate directly, while the parent header reaches the
                    // map through getMainActivity().getStatsFragment().
                    mMapDelegate.bringMapToFront();
                    return true;
                }
                });

        return mHeaderView;
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Replaces the controller scroll listener set in the parent's onViewCreated, so list
        // scrolling drives the map transformer.
        getListView().setOnScrollListener(mMapDelegate.getMapTransformer());
    }



    @Override
    public void onResume() {
        super.onResume();
        mMainCountListController.showWizardOrTutorialIfNecessary();
    }

    @Override
    protected SrCursorAdapter initAdapter(Context context, CountElementController controller) {
        return new CountElementAdapter(context, daoMaster, controller) {
            @Override
            public boolean isEmpty() {
                // Always reporting content means the list does not switch to an empty view, even
                // when the cursor has zero rows.
                return false;
            }
        };
    }

    public void showGroupSurvey(String groupId) {
        setContentFragment(GroupSurveyFragment.newInstance(groupId, 0));
    }

    public void playTutorial() {
        StatsTutorialPlayer.startDelayed(getMainActivity(), TUTORIAL_WAIT_DURATION, mMainCountListController.getSession());
    }

    public void showWizardFragment() {
        WizardFragment frag = WizardFragment.newInstance();
        // The controller is notified when the wizard completes, which links this dialog to the
        // same controller asked on resume.
        frag.setOnWizardCompleteListener(mMainCountListController);
        frag.show(getActivity().getSupportFragmentManager(), "wizard_frag");
    }


}
