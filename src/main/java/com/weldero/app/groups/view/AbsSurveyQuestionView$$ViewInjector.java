/*
 * Binds an AbsSurveyQuestionView's question text and answer container from its own view tree, and
 * nulls both on reset. findRequiredView throws if either id is missing, and the casts fail if a
 * view has another type.
 */
package com.weldero.app.groups.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class AbsSurveyQuestionView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.groups.view.AbsSurveyQuestionView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.survey_question, "field 'mTextView'");
    target.mTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.survey_answer_container, "field 'mAnswerContainer'");
    target.mAnswerContainer = (LinearLayout) view;
  }

  public static void reset(com.weldero.app.groups.view.AbsSurveyQuestionView target) {
    target.mTextView = null;
    target.mAnswerContainer = null;
  }
}
