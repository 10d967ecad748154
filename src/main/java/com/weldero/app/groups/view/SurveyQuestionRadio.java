/*
 * Renders a survey question meant for a single answer, with one radio button per answer, and
 * reports each change of a button's checked state through the base class listener.
 * inflateWithQuestion inflates the layout so the views get bound, then shows the question and
 * answers.
 */
package com.weldero.app.groups.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.weldero.api.v2.model.survey.SurveyQuestion;
import com.weldero.api.v2.model.survey.SurveyQuestionAnswer;
import com.weldero.app.R;

import java.util.List;

public class SurveyQuestionRadio extends AbsSurveyQuestionView {

    public static SurveyQuestionRadio inflateWithQuestion(Context context, ViewGroup parent, SurveyQuestion question, List<String> answeredQuestions) {
        // The cast assumes the layout's root element is a SurveyQuestionRadio.
        final SurveyQuestionRadio view = (SurveyQuestionRadio) LayoutInflater.from(context)
                .inflate(R.layout.group_survey_radio, parent, false);
        view.showQuestionAndAnswers(question, answeredQuestions);
        return view;
    }

    public SurveyQuestionRadio(Context context) {
        super(context);
    }

    public SurveyQuestionRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurveyQuestionRadio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void showAnswers(final String questionId, final Boolean multiple, List<SurveyQuestionAnswer> answers, List<String> answeredQuestions) {
        for (final SurveyQuestionAnswer answer : answers) {
            final RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(answer.getText());
            radioButton.setButtonDrawable(R.drawable.check_radio_btn);
            // Here each button is added to the container before its initial state is set, unlike
            // in the check box version.
            mAnswerContainer.addView(radioButton);
            if (answeredQuestions != null) {
                radioButton.setChecked(answeredQuestions.contains(answer.getId()));
            }
            // Attaching the listener after setChecked keeps restored selections from being
            // reported as changes.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    notifyListener(questionId, answer.getId(), multiple, isChecked);
                }
            });
        }
    }

    @Override
    public Spanned createLabel(String label) {
        // For the label Size, the result is the bold text Size followed by (select one).
        return Html.fromHtml(String.format("<strong>%s</strong> (select one)", label));
    }

}
