package com.weldero.app.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.login.controller.RegisterController;

/**
 * Register form shown after the first sign-in when the server has no email for the user: an email
 * field (pre-filled from the device's Google account when there is one), a phone field whose Send
 * action submits, and a submit button.
 */
public class RegisterFragment extends SrFragment implements HasController<RegisterController> {

    private RegisterController mController;

    private EditText mEmailField;
    private EditText mPhoneField;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller injects itself from the fragment's activity, so it is built once attached.
        setController(new RegisterController(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_frag_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmailField = (EditText) view.findViewById(R.id.register_email);
        mPhoneField = (EditText) view.findViewById(R.id.register_phone);

        mController.registerSendEventListener();
        mController.tryPopulateEmailField();

        view.findViewById(R.id.register_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.handleRegistration();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mEmailField = null;
        mPhoneField = null;
    }

    @Override
    public void setController(RegisterController controller) {
        mController = controller;
    }

    public String getEmailText() {
        return mEmailField.getText().toString().trim();
    }

    public String getPhoneText() {
        return mPhoneField.getText().toString().trim();
    }

    public void onInvalidEmail() {
        mEmailField.setError("Please enter a valid email address");
        mEmailField.requestFocus();
    }

    public TextView getEmailField() {
        return mEmailField;
    }

    public TextView getPhoneField() {
        return mPhoneField;
    }
}
