/*
 * Shows a dialog of five checkboxes that choose which profile details (age, gender, job, name,
 * photo) others may view, and reports the choice through a listener. newInstance flattens an
 * SrUserPrivileges into boolean arguments, and onCreate builds a new SrUserPrivileges from them,
 * so the dialog edits its own copy rather than the caller's object. onCreateDialog inflates the
 * layout, binds the checkboxes, fills them from that copy and adds OK and Cancel buttons. Each
 * checkbox click writes its new state into the copy, and both buttons hand that same copy to the
 * listener.
 */
package com.weldero.app.user.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v1.model.SrUserPrivileges;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

public class CustomPrivacySettingsDialogFragment extends DialogFragment {
	
	public static final String TAG = "CustomPrivacySettingsDialog";
	
	private static final AndroidLogger Log = AndroidLogger.get(CustomPrivacySettingsDialogFragment.class);

	/**
	 * These keys are shared by newInstance and setupPrivileges; if a key is renamed in only one of
	 * them, setupPrivileges finds nothing and falls back to true for that detail.
	 */
	private static final String KEY_NAME = "name";
	private static final String KEY_PHOTO = "photo";
	private static final String KEY_JOB = "job";
	private static final String KEY_AGE = "age";
	private static final String KEY_GENDER = "gender";

	/**
	 * Only setListener assigns this; while it is null, OK only logs and Cancel does nothing.
	 */
	private CustomPrivacySettingsDialogListener mListener;

	public interface CustomPrivacySettingsDialogListener {
		public void onDialogPositiveClick(DialogFragment dialog, SrUserPrivileges privs);
		public void onDialogNegativeClick(DialogFragment dialog, SrUserPrivileges privs);
	}

	//	Bind View Fields and on click method:
	@InjectView(R.id.priv_name) CheckBox nameCheckbox;
	@InjectView(R.id.priv_photo) CheckBox photoCheckbox;
	@InjectView(R.id.priv_job) CheckBox jobCheckbox;
	@InjectView(R.id.priv_age) CheckBox ageCheckbox;
	@InjectView(R.id.priv_gender) CheckBox genderCheckbox;

	private SrUserPrivileges mPrivileges;
	private View mView;

	/**
	 * privs must be non-null, since each flag is read from it to fill the arguments Bundle that
	 * onCreate later turns back into an SrUserPrivileges.
	 */
	public static CustomPrivacySettingsDialogFragment newInstance(SrUserPrivileges privs) {
		Bundle args = new Bundle();
		Log.v("Creating instance ");
		if (privs == null) {
			Log.v("privs null");
		}
		args.putBoolean(KEY_AGE, privs.getViewAge());
		args.putBoolean(KEY_GENDER, privs.getViewGender());
		args.putBoolean(KEY_JOB, privs.getViewJob());
		args.putBoolean(KEY_NAME, privs.getViewName());
		Log.v("View Name Priv: " + privs.getViewName());
		args.putBoolean(KEY_PHOTO, privs.getViewPicture());
		CustomPrivacySettingsDialogFragment frag = new CustomPrivacySettingsDialogFragment();
		frag.setArguments(args);
		return frag;
	}

	public void setListener(CustomPrivacySettingsDialogListener listener) {
		mListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("onCreate");
		// onCreate runs before onCreateDialog, so mPrivileges is set by the time refreshView reads
		// it.
		setupPrivileges(getArguments());
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Log.v("onCreateDialog");

		// Build the dialog and set up the button click handlers
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(R.string.custom_permission_dialog_title);

		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Binding has to follow inflation and come before refreshView, which reads all five bound
		// checkboxes.
		mView = inflater.inflate(R.layout.user_dialogfrag_privacy_options, null);
		ButterKnife.inject(this, mView);
		builder.setView(mView);
		refreshView();

		setActionButtons(builder);

		// Create the AlertDialog object and return it
		return builder.create();
	}

	/**
	 * A key missing from the bundle reads as true, so by default every detail is viewable; bundle
	 * must not be null, so the fragment needs the arguments that newInstance sets.
	 */
	private void setupPrivileges(Bundle bundle) {
		Log.v("Setting up privileges from instanceState");
		mPrivileges = new SrUserPrivileges();
		mPrivileges.setViewAge(bundle.getBoolean(KEY_AGE, true));
		mPrivileges.setViewGender(bundle.getBoolean(KEY_GENDER, true));
		mPrivileges.setViewJob(bundle.getBoolean(KEY_JOB, true));
		mPrivileges.setViewName(bundle.getBoolean(KEY_NAME, true));
		mPrivileges.setViewPicture(bundle.getBoolean(KEY_PHOTO, true));		
	}

	/**
	 * Treats a missing flag as true, the same default setupPrivileges uses: null gives true, false
	 * stays false.
	 */
	public Boolean trueIfNull( Boolean b) {
		if (b == null) {
			return true;
		}
		return b;
	}
	public void refreshView() {
		Log.v("refreshing view with data");
		ageCheckbox.setChecked(trueIfNull(mPrivileges.getViewAge()));
		genderCheckbox.setChecked(trueIfNull(mPrivileges.getViewGender()));
		jobCheckbox.setChecked(trueIfNull(mPrivileges.getViewJob()));
		nameCheckbox.setChecked(trueIfNull(mPrivileges.getViewName()));
		photoCheckbox.setChecked(trueIfNull(mPrivileges.getViewPicture()));
	}

	@OnClick({R.id.priv_name, 
		R.id.priv_photo,
		R.id.priv_job,
		R.id.priv_age,
		R.id.priv_gender})
	public void onClickCheckbox(CheckBox cb) {
		// A CheckBox toggles itself before its click listener runs, so isChecked here is already
		// the new state, and that is what gets stored.
		Log.v("Clicked Checkbox" + cb.isChecked() + " " + cb.getText());
		if (mPrivileges == null) {
			Log.v("Privileges null");
			return;
		}
		// An id outside these five cases leaves mPrivileges unchanged.
		switch (cb.getId()) {
		case R.id.priv_name:
			mPrivileges.setViewName(cb.isChecked());
			break;
		case R.id.priv_photo:
			mPrivileges.setViewPicture(cb.isChecked());
			break;
		case R.id.priv_age:
			mPrivileges.setViewAge(cb.isChecked());
			break;
		case R.id.priv_gender:
			mPrivileges.setViewGender(cb.isChecked());
			break;
		case R.id.priv_job:
			mPrivileges.setViewJob(cb.isChecked());
			break;
		}
	}


	private void setActionButtons(AlertDialog.Builder builder) {

		// Set up the button actions:
		builder.setPositiveButton(R.string.custom_permission_dialog_ok,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) { 
				Log.v("Clicked ok");
				
				if (mListener != null) {
					// Send the positive button event back to the listener
					mListener.onDialogPositiveClick(CustomPrivacySettingsDialogFragment.this, mPrivileges);
				} else {
					Log.v("Listener was null");
				}
			}
		})
		// Set the Negative button:
		.setNegativeButton(R.string.custom_permission_dialog_cancel,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Log.v("Clicked Cancel");

				if (mListener != null) {
					// Send the negative button event back to the listener
					mListener.onDialogNegativeClick(CustomPrivacySettingsDialogFragment.this, mPrivileges);

				}
			}
		});
	}

}
