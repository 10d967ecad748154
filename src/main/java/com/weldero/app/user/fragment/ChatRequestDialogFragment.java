/*
 * Supplies a cancelable, indeterminate progress dialog titled Sending Request, with no arguments
 * or state, for whichever code shows this dialog fragment.
 */
package com.weldero.app.user.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ChatRequestDialogFragment extends DialogFragment {

    public ChatRequestDialogFragment() {}

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        ProgressDialog d = new ProgressDialog(getActivity());
        d.setTitle("Sending Request");
        d.setIndeterminate(true);
        d.setCancelable(true);
        return d;
    }

}
