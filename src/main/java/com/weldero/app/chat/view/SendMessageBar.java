/*
 * An input bar: each constructor inflates its layout into the bar and binds the edit text and send
 * button, so both are available as soon as the bar exists. Callers read the typed text through
 * getMessageText and empty the field with resetMessageText or clearMessageText, which both set it
 * to an empty string.
 */
package com.weldero.app.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;

/**
 * A bar with a message edit text and a send button.
 */
public class SendMessageBar extends LinearLayout {

	@InjectView(R.id.send_message_bar_text)
	protected EditText mMessageTextView;
	@InjectView(R.id.send_message_bar_btn)
	protected Button mSendBtn;

	public SendMessageBar(Context context) {
		super(context);

		init(context);
	}

	public SendMessageBar(Context context, AttributeSet attr) {
		super(context, attr);

		init(context);
	}

	public SendMessageBar(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);

		init(context);
	}

	/*
	 * Instance
	 */

	protected void init(Context context) {
		// Inflate and inject
		inflate(context, R.layout.chat_merge_send_message_bar, this);
		// Must follow the inflate call, because the two views exist only once the layout is merged
		// in.
		ButterKnife.inject(this);
	}

	public EditText getMessageTextView() {
		return mMessageTextView;
	}
	
	public Button getSendBtn() {
		return mSendBtn;
	}
	
	public String getMessageText() {
		// Converts the current editable content to a String; an empty field gives an empty string.
		return getMessageTextView().getText().toString();
	}
	
	public void resetMessageText() {
		getMessageTextView().setText("");
	}

	public EditText getEditText() {
		return mMessageTextView;
	}

	public void clearMessageText() {
		mMessageTextView.setText("");
	}

}
