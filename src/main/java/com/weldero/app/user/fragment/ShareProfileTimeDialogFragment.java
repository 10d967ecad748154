/*
 * Presents a dialog listing share-duration choices from a string array and reports the picked
 * position to a listener. Callers set the listener and optionally the current timespan before
 * showing it. When the dialog is shown, its list is scrolled to the row matching that timespan,
 * counted in thirty-minute steps. onShowDialog reads mDialog, so it only works after
 * onCreateDialog has built the dialog.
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

public class ShareProfileTimeDialogFragment extends DialogFragment {
   private static final AndroidLogger Log = AndroidLogger.get(ShareProfileTimeDialogFragment.class);
   public static final String TAG = "ShareProfileTimeDialog";

   private AlertDialog mDialog;
   private ShareProfileTimeDialogListener mListener;
   private Long mTimespan;


   public static ShareProfileTimeDialogFragment newInstance() {
      return new ShareProfileTimeDialogFragment();
   }

   /**
    * Builds the list dialog of share times.
    *
    * Note: a show listener on the dialog selects the current timespan
    * in the list when the dialog is shown.
    */
   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Log.v("Launch length of time");

      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()) {
         @Override
         @NotNull
         public AlertDialog show() {
            onShowDialog();
            return super.show();
         }
      };

      builder
         .setTitle(R.string.share_time)
         .setItems(R.array.share_profile_times, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               Log.v("Picked" + which);
               // mListener must be set before the user picks a row; a null listener would throw
               // here. The position is the index into the share-time array.
               mListener.onSelectItem(which);
            }
         });
      mDialog = builder.create();
      mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
         @Override
         public void onShow(DialogInterface dialog) {
            onShowDialog();
         }
      });

      return mDialog;
   }

   public void onShowDialog() {
      mDialog.getListView().setSelection(getSelectionFromTimespan());
   }

   private int getSelectionFromTimespan() {
      // Default when the timespan exceeds 24 thirty-minute increments
      int selection = 24;

      // Both null and -1 mean no timespan and select the first row.
      if(mTimespan == null || mTimespan == -1) {
         selection = 0;
      } else {
         // The value is divided by 1800 with truncation. For example, 5400 gives row 3, 2000 gives
         // row 1, and 46800 gives 26, which is over 24, so the default row 24 stays.
         Integer thirtyMinInc = (int)(mTimespan / (60L*30));
         if(thirtyMinInc <= 24) {
            selection = thirtyMinInc;
         }
      }

      return selection;
   }

   public void setListener(ShareProfileTimeDialogListener listener) {
      mListener = listener;
   }

   public void setTimespan(Long timespan) {
      mTimespan = timespan;
   }

   public static interface ShareProfileTimeDialogListener {
      public void onSelectItem(int position);
   }

}
