/*
 * Renders a survey question whose answers can be picked together, with one check box per answer,
 * and reports each check or uncheck through the base class listener. inflateWithQuestion inflates
 * the layout, which binds the views, and then fills them with the question and its answers.
 */
package com.weldero.app.groups.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.weldero.api.v2.model.survey.SurveyQuestion;
import com.weldero.api.v2.model.survey.SurveyQuestionAnswer;
import com.weldero.app.R;

import java.util.List;

public class SurveyMultiChoice extends AbsSurveyQuestionView {

    public static SurveyMultiChoice inflateWithQuestion(Context context, ViewGroup parent, SurveyQuestion question, List<String> answeredQuestions) {
        // The cast assumes the layout's root element is a SurveyMultiChoice.
        final SurveyMultiChoice view = (SurveyMultiChoice) LayoutInflater.from(context)
                .inflate(R.layout.group_survey_multi_choice, parent, false);
        view.showQuestionAndAnswers(question, answeredQuestions);
        return view;
    }

    public SurveyMultiChoice(Context context) {
        super(context);
    }

    public SurveyMultiChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurveyMultiChoice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void showAnswers(final String questionId, final Boolean multiple, List<SurveyQuestionAnswer> answers, List<String> answeredQuestions) {
        for (final SurveyQuestionAnswer answer : answers) {
            final CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(answer.getText());
            checkBox.setButtonDrawable(R.drawable.check_radio_btn);
            // answeredQuestions holds the ids of selected answers; when it is null, every box
            // stays unchecked.
            if (answeredQuestions != null) {
                checkBox.setChecked(answeredQuestions.contains(answer.getId()));
            }
            // The listener is attached after setChecked, so restoring earlier selections is not
            // reported as new changes.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    notifyListener(questionId, answer.getId(), multiple, isChecked);
                }
            });
            mAnswerContainer.addView(checkBox);
        }
    }

    @Override
    public Spanned createLabel(String label) {
        // For the label Colors, the result is the bold text Colors followed by (select all that
        // apply).
        return Html.fromHtml(String.format("<strong>%s</strong> (select all that apply)", label));
    }

}
