/*
 * Dialog fragment that asks for a group passcode. It is driven by a GroupCodeController created in
 * onCreate and by an optional SrCallback. Once the view exists, it either has the controller join
 * at once, when the passcode is off or empty, or shows the group's label and waits for input.
 * Cancel reports false to the callback and dismisses; ok passes the callback to the controller,
 * which can use the public show and hide methods for the loading and invalid-code states. The
 * group id travels in the fragment arguments set by newInstance.
 */
package com.weldero.app.groups;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCallback;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrDialogFragment;
import com.weldero.app.groups.controller.GroupCodeController;

/** Dialog that asks for a group's passcode before joining it. */
public class GroupCodeFragment extends SrDialogFragment implements HasController<GroupCodeController> {
    public static final String FRAG_TAG = "ConferenceCodeFragment";
    public static final String ARGS_GROUP_ID = "group_id";

    @InjectView(R.id.conference_code_text)
    protected TextView mTextView;
    @InjectView(R.id.conference_code_code_field)
    protected EditText mCodeFieldView;
    @InjectView(R.id.conference_code_invalid_text)
    protected TextView mInvalidCodeView;
    @InjectView(R.id.conference_code_progress)
    protected View mProgressView;
    @InjectView(R.id.conference_code_content)
    protected ViewGroup mConferenceContent;
    @InjectView(R.id.conference_code_controls)
    protected ViewGroup mControls;

    /**
     * Set by setCallback and may stay null; cancel checks it before use, while the join paths pass
     * it to the controller as it is.
     */
    private SrCallback mCallback;
    private GroupCodeController mController;


    /**
     * The arguments bundle keeps the group id across fragment recreation, and getGroupId reads it
     * back.
     */
    public static GroupCodeFragment newInstance(String groupId) {
        Bundle args = new Bundle();
        args.putString(ARGS_GROUP_ID, groupId);
        GroupCodeFragment frag = new GroupCodeFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        hideChrome();
        setTransparentWindow(true);

        // The controller is made here, before onViewCreated uses it, so a controller given through
        // setController before onCreate is replaced.
        setController(new GroupCodeController(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.conference_frag_code, container, false);
        // Binding must happen here, before onViewCreated, whose showGroupText writes to mTextView.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Example: with the passcode disabled, or enabled but empty, the group is joined with no
        // input; only an enabled, non-empty passcode shows the prompt.
        if (!mController.isPasscodeEnabled() || mController.hasEmptyPasscode()) {
            mController.joinConferenceAsync(getGroupId(), mCallback);
        } else {
            String groupLabel = mController.getGroupLabel();
            showGroupText(groupLabel);
        }
    }

    public void showGroupText(String groupName) {
        mTextView.setText(getString(R.string.conference_code_group_text, groupName));
    }

    @OnClick({R.id.conference_code_cancel, R.id.conference_code_ok})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.conference_code_cancel:
                if (mCallback != null) {
                    mCallback.onComplete(false);
                }
                dismiss();
                break;
            case R.id.conference_code_ok:
                mController.onJoinConferenceClick(mCallback);
                break;
            default:
                break;
        }
    }

    public void showInvalidCodeMessage() {
        mInvalidCodeView.setVisibility(View.VISIBLE);
        // The field is cleared, and a key listener waits for new typing; once the field holds
        // text, the message hides and the listener removes itself, so it acts once.
        mCodeFieldView.setText("");
        mCodeFieldView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String text = ((EditText) v).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    hideInvalidCodeMessage();

                    mCodeFieldView.setOnKeyListener(null);
                }
                //Return false so the key event is still handled normally
                return false;
            }
        });
    }

    public void hideInvalidCodeMessage() {
        mInvalidCodeView.setVisibility(View.GONE);
    }

    public String getEnteredCode() {
        return mCodeFieldView.getText().toString();
    }

    public String getGroupId() {
        Bundle arguments = getArguments();

        // Arguments must be set, as newInstance does; when the key is absent, the result is null.
        if (!arguments.containsKey(ARGS_GROUP_ID)) {
            return null;
        }

        return arguments.getString(ARGS_GROUP_ID);
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the content and controls in the layout while
     * the progress view shows.
     */
    public void showLoading() {
        mProgressView.setVisibility(View.VISIBLE);
        mConferenceContent.setVisibility(View.INVISIBLE);
        mControls.setVisibility(View.INVISIBLE);
    }

    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
        mConferenceContent.setVisibility(View.VISIBLE);
        mControls.setVisibility(View.VISIBLE);
    }

    @Override
    public void setController(GroupCodeController controller) {
        mController = controller;
    }

    public void setCallback(SrCallback callback) {
        mCallback = callback;
    }
}
