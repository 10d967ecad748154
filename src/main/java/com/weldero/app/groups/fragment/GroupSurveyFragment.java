/*
 * Shows a group survey as a list with a header prompt and a submit footer, driven by a
 * GroupSurveyController. onCreate creates the controller and hands it the injected manager.
 * onCreateView inflates the layout and builds the header and footer, and onViewCreated puts them
 * into the list, connects the submit button and asks the controller to load the survey. showSurvey
 * fills the header and adapter from a Survey, while getGroupId and getMode read the arguments set
 * by newInstance.
 */
package com.weldero.app.groups.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v2.model.survey.Survey;
import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.groups.adapter.SurveyQuestionsListAdapter;
import com.weldero.app.groups.controller.GroupSurveyController;
import com.weldero.app.groups.view.GroupHeaderView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrGroupsManager;

import javax.inject.Inject;

public class GroupSurveyFragment extends SrFragment
        implements HasController<GroupSurveyController> {

    private static final AndroidLogger Log = AndroidLogger.get(GroupSurveyFragment.class);

    private static final String ARGS_GROUP_ID = "group_id";
    private static final String ARGS_MODE = "mode";

    public static final int MODE_CREATE = 0;
    public static final int MODE_EDIT = 1;

    private String mGroupId;
    private Integer mMode;

    @InjectView(R.id.survey_bg)
    protected ImageView mSurveyBg;

    protected GroupHeaderView mHeaderView;
    @InjectView(android.R.id.list)
    protected ListView mListView;
    protected View mFooterView;
    private SurveyQuestionsListAdapter mListAdapter;

    @Inject
    protected SrGroupsManager mGroupManager;

    private GroupSurveyController mController;

    /**
     * mode must be non-null, because argsForMode stores it with putInt, which unboxes it.
     */
    public static GroupSurveyFragment newInstance(String groupId, Integer mode) {
        GroupSurveyFragment f = new GroupSurveyFragment();
        f.setArguments(argsForMode(groupId, mode));
        return f;
    }

    protected static Bundle argsForMode(String groupId, Integer mode) {
        Bundle args = new Bundle();
        args.putString(ARGS_GROUP_ID, groupId);
        args.putInt(ARGS_MODE, mode);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mGroupManager is read here, so member injection must already have filled it; otherwise
        // the controller receives null.
        setController(new GroupSurveyController(this));
        mController.setManager(mGroupManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.group_frag_survery, container, false);
        ButterKnife.inject(this, layout);
        mHeaderView = new GroupHeaderView(getContext());
        // The list is passed as parent only for layout parameters. attachToRoot is false because
        // addFooterView attaches the footer later.
        mFooterView = inflater.inflate(R.layout.group_survey_footer, mListView, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.findById(mFooterView, R.id.group_survey_footer_submit_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mController.submitSurvey();
                    }
                }
        );
        mSurveyBg.setImageDrawable(getResources().getDrawable(R.drawable.stats_bg_group_ctia));
        mListAdapter = new SurveyQuestionsListAdapter(getActivity(), mController);
        // Header and footer are added before setAdapter, which older platform versions require.
        mListView.addHeaderView(mHeaderView);
        mListView.addFooterView(mFooterView);
        // The adapter receives the same controller that the submit button calls.
        mListView.setAdapter(mListAdapter);
        // Loading starts last, once mHeaderView and mListAdapter, which showSurvey writes to, both
        // exist.
        mController.loadSurveyAsync();
    }

    public void showSurvey(Survey survey) {
        mHeaderView.showGroup(getResources().getString(R.string.survey_prompt));
        mListAdapter.setItems(survey.getQuestions());
    }

    public String getGroupId() {
        // The id is read once from the arguments and cached. It stays null when the key is
        // missing, so the lookup repeats on each call.
        if (mGroupId == null) {
            final Bundle arguments = getArguments();
            if (arguments.containsKey(ARGS_GROUP_ID)) {
                mGroupId = arguments.getString(ARGS_GROUP_ID);
            }
        }
        return mGroupId;
    }

    public Integer getMode() {
        // Caching works as in getGroupId. The Integer field lets null mean either not yet read or
        // absent; for example, MODE_EDIT comes back as 1 after the first read.
        if (mMode == null) {
            final Bundle arguments = getArguments();
            if (arguments.containsKey(ARGS_MODE)) {
                mMode = arguments.getInt(ARGS_MODE);
            }
        }
        return mMode;
    }

    @Override
    public void setController(GroupSurveyController controller) {
        mController = controller;
    }
}
