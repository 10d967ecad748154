/*
 * Base for one survey question row: it shows a formatted question label above a container of
 * answer controls and relays selection changes to a single listener. Subclasses supply the label
 * through createLabel and build the answer controls through showAnswers, calling notifyListener
 * when a control changes. Views are bound in onFinishInflate, so instances must come from layout
 * inflation before showQuestionAndAnswers is used.
 */
package com.weldero.app.groups.view;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v2.model.survey.SurveyQuestion;
import com.weldero.api.v2.model.survey.SurveyQuestionAnswer;
import com.weldero.app.R;

import java.util.List;

public abstract class AbsSurveyQuestionView extends FrameLayout {
    private OnAnswerChangedListener mAnswerChangedListener;
    @InjectView(R.id.survey_question)
    protected TextView mTextView;
    @InjectView(R.id.survey_answer_container)
    protected LinearLayout mAnswerContainer;

    public AbsSurveyQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AbsSurveyQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsSurveyQuestionView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation finishes because the child views do not exist earlier; the
        // plain constructors bind nothing.
        ButterKnife.inject(this);
    }

    public void showQuestionAndAnswers(SurveyQuestion question, List<String> answeredQuestions) {
        final Spanned label = createLabel(question.getText());
        mTextView.setText(label);
        // Clearing first lets a reused view show a new question without keeping the previous
        // answers.
        mAnswerContainer.removeAllViews();
        showAnswers(question.getId(), question.getMultiple(),
                    question.getAnswers(), answeredQuestions);
    }

    public void setAnswerChangedListener(OnAnswerChangedListener answerChangedListener) {
        mAnswerChangedListener = answerChangedListener;
    }

    protected void notifyListener(String questionId, String answerId, boolean multiple, boolean selected) {
        // With no listener set, changes are dropped silently.
        if (mAnswerChangedListener != null) {
            mAnswerChangedListener.onAnswerChanged(questionId, answerId, multiple, selected);
        }
    }

    public abstract Spanned createLabel(String label);
    protected abstract void showAnswers(final String questionId,final Boolean multiple, List<SurveyQuestionAnswer> answers, List<String> answeredQuestions);

    public interface OnAnswerChangedListener {
        /** The answer associated with a question has been selected or deselected. */
        void onAnswerChanged(String questionId, String answerId, boolean multiple, boolean selected);
    }
}
