/*
 * List adapter that turns each survey question into a question view: multi-choice when the
 * question allows multiple answers, radio otherwise. Each view is filled with the answers the
 * controller already holds for that question id, and the controller receives every answer change.
 */
package com.weldero.app.groups.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.api.v2.model.survey.SurveyQuestion;
import com.weldero.app.core.adapter.SrBaseAdapter;
import com.weldero.app.groups.controller.GroupSurveyController;
import com.weldero.app.groups.view.AbsSurveyQuestionView;
import com.weldero.app.groups.view.SurveyMultiChoice;
import com.weldero.app.groups.view.SurveyQuestionRadio;
import com.weldero.app.util.AndroidLogger;

public class SurveyQuestionsListAdapter extends SrBaseAdapter<SurveyQuestion> {
    private static final AndroidLogger Log = AndroidLogger.get(SurveyQuestionsListAdapter.class);

    protected final GroupSurveyController mController;

    public SurveyQuestionsListAdapter(Context context, GroupSurveyController controller) {
        super(context);

        mController = controller;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SurveyQuestion question = getItem(position);
        AbsSurveyQuestionView view;
        if (question.getMultiple()) {
            view = SurveyMultiChoice.inflateWithQuestion(getContext(), parent, question, mController.getAnsweredQuestions(question.getId()));
        } else {
            view = SurveyQuestionRadio.inflateWithQuestion(getContext(), parent, question, mController.getAnsweredQuestions(question.getId()));
        }

        // Registering the controller lets it record answers as they change, which later getView
        // calls read back through getAnsweredQuestions.
        view.setAnswerChangedListener(mController);

        return view;
    }
}
