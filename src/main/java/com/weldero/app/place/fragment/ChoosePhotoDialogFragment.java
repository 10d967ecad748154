/*
 * Shows a photo source dialog whose entries come from the photo_chooser array, and starts the
 * matching system activity for a result. The first entry opens the image picker on external
 * storage; any other entry starts the camera. newInstance builds the dialog with a listener and
 * rejects a null one.
 */
package com.weldero.app.place.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

public class ChoosePhotoDialogFragment extends DialogFragment {

    public static String TAG = "choose_photo";
    
    private static final AndroidLogger Log = AndroidLogger.get(ChoosePhotoDialogFragment.class);
    
    public static ChoosePhotoDialogFragment newInstance(ChoosePhotoDialogListener listener) {
        final ChoosePhotoDialogFragment f = new ChoosePhotoDialogFragment();
        // The check comes after construction but before the listener is set, so a null listener
        // throws and no fragment is returned.
        if (listener == null) {
            throw new IllegalArgumentException("ChoosePhotoDialogListener must not be null.");
        }
        f.setListener(listener);
        return f;
    }
    
    private ChoosePhotoDialogListener mListener;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(R.array.photo_chooser, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Position 0 is the picker with request code 1. Every other position, including
                // any added array entries, goes to the camera with request code 0, so the request
                // code tells the two sources apart.
                if (which == 0) {
                    final Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(choosePhotoIntent, 1);
                } else {
                    final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(takePictureIntent, 0);
                }
            }
            
        });
        return builder.create();
    }
    
    public void setListener(ChoosePhotoDialogListener listener) {
        mListener = listener;
    }
    
    public interface ChoosePhotoDialogListener {
        public void processChoosePhoto(final Uri imageUri);
    }

}
