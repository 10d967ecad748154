/*
 * Loads a group's survey, collects the user's answers and submits them. loadSurveyAsync fetches
 * the survey on a background thread; in edit mode (mode 1) it prefills the answers from the
 * current user's profile items before the survey is shown. Answer views report changes through
 * onAnswerChanged, which edits the shared answer map. submitSurvey sends that map with POST in
 * mode 0 or PUT otherwise, refreshes the user and counts, then either opens the group counts list
 * (mode 0) or pops back (mode 1). setManager must be called before loading or submitting, because
 * the groups manager is not injected.
 */
package com.weldero.app.groups.controller;

import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.model.survey.Survey;
import com.weldero.api.v2.model.survey.SurveyAnswers;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.groups.fragment.GroupSurveyFragment;
import com.weldero.app.groups.view.AbsSurveyQuestionView;
import com.weldero.app.stats.fragment.GroupCountListFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrGroupsManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class GroupSurveyController extends SrFragmentController<GroupSurveyFragment> implements AbsSurveyQuestionView.OnAnswerChangedListener {

  private static final AndroidLogger Log = AndroidLogger.get(GroupSurveyController.class);
  private static final String GET_SURVEY_THREAD_TAG = "GroupSurveyController.GetSurvey";

  @Inject
  SrUserManager mUserManager;

  @Inject
  CountsElementManager mCountsManager;

  /**
   * Not injected; stays null until setManager is called.
   */
  private SrGroupsManager mGroupManager;
  /**
   * Maps a question id to its selected answer ids; prefilling in edit mode replaces the whole
   * object.
   */
  private SurveyAnswers mSurveyAnswers = new SurveyAnswers();

  public GroupSurveyController(GroupSurveyFragment fragment) {
    super(fragment);
  }

  public void loadSurveyAsync() {
    final String groupId = getFragment().getGroupId();

    getFragment().getMainActivity().showLoadingFragment();
    ThreadUtil.bg(new RunnableCatcher(Log, GET_SURVEY_THREAD_TAG, 5, 1000) {
      @Override
      protected void runAndThrow() throws Exception {
        final Survey survey = mGroupManager.requestSurvey(groupId);

        // A null survey or null question list hides the loading state without showing anything.
        if (survey != null && survey.getQuestions() != null) {

          // In edit mode, prefill the answers from the current user's profile items
          if (1 == getFragment().getMode().intValue()) {
            DbUserDetailModel me = DbUserDetailModel.loadMe(daoMaster.newSession());
            SurveyAnswers answers = mGroupManager.parseSurveyAnswerFromCategoryValue(survey.getQuestions(), me.getSrUser().getProfileItems());
            setSurveyAnswers(answers);
          }

          ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
              hideLoading();
              getFragment().showSurvey(survey);
            }
          });
        } else {
          Log.wtf("Empty Survey");
          hideLoading();
        }
      }

      @Override
      protected void onFailure(Throwable tr) throws Exception {
        super.onFailure(tr);
        SrNotificationManager.toastOnMain(getActivity(), "Unable to load survey");
        hideLoading();
      }
    });
  }

  /**
   * Always posts to the main thread, so it can be called from background code. The isAdded check
   * skips the call once the fragment has left its activity.
   */
  public void hideLoading() {
    ThreadUtil.MAIN_HANDLER.post(new Runnable() {
      @Override
      public void run() {
        if (getFragment().isAdded()) {
          getFragment().getMainActivity().hideLoadingFragment();
        }
      }
    });
  }

  public void submitSurvey() {

    getFragment().getMainActivity().showLoadingFragment();
    ThreadUtil.bg(new RunnableCatcher(Log, "SurveyController.submitSurvey", 5, 1000) {
      @Override
      protected void runAndThrow() throws Exception {
        // Mode 0 creates answers with POST; any other mode, such as 1, updates them with PUT.
        SrRequest.Verb verb = getFragment().getMode().intValue() == 0 ? SrRequest.Verb.POST : SrRequest.Verb.PUT;
        mGroupManager.sendSurveyAnswers(verb, getFragment().getGroupId(), mSurveyAnswers);

        // Refresh current user with new survey values and then refresh counts
        mUserManager.updateCurrentUserAndCategoryValues(daoMaster.newSession(), System.currentTimeMillis());
        mCountsManager.syncAllConnections();

        hideLoading();
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
          @Override
          public void run() {
            // Mode 0 moves on to the group connections list, mode 1 returns to the previous
            // screen, and other modes stay on the survey.
            switch (getFragment().getMode()) {
              case 0:
                getFragmentActivity().setContentFragment(GroupCountListFragment.newInstance("group_connections"), false);
                break;
              case 1:
                getFragment().getFragmentManager().popBackStackImmediate();
                break;
              default:
                break;
            }
          }
        });
      }

      @Override
      protected void onFailure(Throwable tr) throws Exception {
        super.onFailure(tr);
        SrNotificationManager.toastOnMain(getActivity(), "Failed to submit the survey, try again");
        hideLoading();
      }
    });
  }

  /**
   * Trace for question q holding [a]: selecting b on a single-choice question clears the list and
   * gives [b]; on a multiple-choice question it gives [a, b]. Deselecting a removes it, and
   * selecting an id already present changes nothing. With no entry yet, a selection creates [id],
   * while a deselection stores a null list for q.
   */
  @Override
  public void onAnswerChanged(String questionId, String answerId, boolean multiple, boolean selected) {
    List<String> answers = mSurveyAnswers.get(questionId);

    if (null == answers) {
      if (selected) {
        answers = new LinkedList<>();
        answers.add(answerId);
      }
      mSurveyAnswers.put(questionId, answers);
    } else if (selected && !answers.contains(answerId)) {
      if (!multiple) {
        answers.clear();
      }
      answers.add(answerId);
    } else if (!selected && answers.contains(answerId)) {
      answers.remove(answerId);
    }

  }

  public void setManager(SrGroupsManager groupManager) {
    this.mGroupManager = groupManager;
  }

  /**
   * Returns null when the question has no entry or its entry is null.
   */
  public List<String> getAnsweredQuestions(final String questionId) {
    return null == mSurveyAnswers ? null : mSurveyAnswers.get(questionId);
  }

  public SurveyAnswers getSurveyAnswers() {
    return mSurveyAnswers;
  }

  public void setSurveyAnswers(SurveyAnswers surveyAnswers) {
    this.mSurveyAnswers = surveyAnswers;
  }
}
