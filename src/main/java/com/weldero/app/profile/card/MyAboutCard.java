/*
 * Edits the user's own about text in place with two modes, swapped only by visibility: read-only
 * text with an Edit button, and an editor with a Save button. Save passes the editor's text to the
 * injected presenter, and the card stays in edit mode until showTextMode is called. showAboutText
 * fills both views, so both modes show the same text.
 */
package com.weldero.app.profile.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.profile.presenter.MyAboutCardPresenter;

import javax.inject.Inject;

/**
 * The user's own about text. Edit swaps the text for an editor; Save sends the new text through the
 * presenter, which returns the card to text mode once it is stored.
 */
public class MyAboutCard extends LinearLayout {

    @Inject
    protected MyAboutCardPresenter mPresenter;

    private TextView mAboutText;
    private EditText mAboutEdit;
    private View mEditButton;
    private View mSaveButton;

    public MyAboutCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAboutText = (TextView) findViewById(R.id.profile_card_my_about_text);
        mAboutEdit = (EditText) findViewById(R.id.profile_card_my_about_edit);
        mEditButton = findViewById(R.id.profile_card_my_about_edit_btn);
        mSaveButton = findViewById(R.id.profile_card_my_about_save_btn);
        mPresenter.takeView(this);

        mEditButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditMode();
            }
        });
        mSaveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw editor text goes out, including an empty string; nothing here switches
                // the mode back.
                mPresenter.updateAboutTextAsync(mAboutEdit.getText().toString());
            }
        });
        // Starts in text mode. showTextMode copies the editor's current text into the text view,
        // so text set earlier through showAboutText is kept.
        showTextMode();
    }

    public void showAboutText(String aboutText) {
        mAboutText.setText(aboutText);
        mAboutEdit.setText(aboutText);
    }

    private void showEditMode() {
        // The editor is refilled from the displayed text, so editing always starts from what is
        // shown and not from older editor contents.
        mAboutEdit.setText(mAboutText.getText());
        mAboutText.setVisibility(View.GONE);
        mEditButton.setVisibility(View.GONE);
        mAboutEdit.setVisibility(View.VISIBLE);
        mSaveButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the editor's text, which after a save is the text just stored.
     */
    public void showTextMode() {
        mAboutText.setText(mAboutEdit.getText());
        mAboutEdit.setVisibility(View.GONE);
        mSaveButton.setVisibility(View.GONE);
        mAboutText.setVisibility(View.VISIBLE);
        mEditButton.setVisibility(View.VISIBLE);
    }
}
