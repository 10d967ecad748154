/*
 * Shows a dialog listing report reasons from a string array resource and passes the index of the
 * chosen reason to a listener that the caller sets.
 */
package com.weldero.app.user.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

import org.jetbrains.annotations.NotNull;

public class ReportUserDialogFragment extends DialogFragment {

  private static final AndroidLogger Log = AndroidLogger.get(ReportUserDialogFragment.class);
  public static final String TAG = "ReportUserDialogFragment";

  private AlertDialog mDialog;
  private ReportUserDialogFragmentListener mListener;

  public static ReportUserDialogFragment newInstance() {
    return new ReportUserDialogFragment();
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()) {
      // The builder's show only returns the dialog from super.show, so it behaves like the plain
      // builder.
      @Override public @NotNull AlertDialog show() {
        AlertDialog dialog = super.show();
        return dialog;
      }
    };
    builder.setTitle(R.string.report_user_reason)
        .setItems(R.array.user_report_types, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            String[] reasons = getResources().getStringArray(R.array.user_report_types);
            // The reason text is used only for logging; the listener receives only its index in
            // user_report_types.
            String reason = reasons[which];
            Log.v("Picked %d %s", which, reason);
            // mListener is set only through setListener and is not kept in the arguments, so it
            // must be set before an item is picked.
            mListener.onReportUser(which);
          }
        });
    mDialog = builder.create();
    return mDialog;
  }

  public void setListener(ReportUserDialogFragmentListener listener) {
    mListener = listener;
  }

  public interface ReportUserDialogFragmentListener {
    void onReportUser(int pick);
  }
}
