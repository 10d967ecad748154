/*
 * Lets the user choose how their data is shared with another user and act on that user. The
 * choices are standard or custom sharing, full profile and exact location, and how long sharing
 * lasts; the actions are block, report and unfriend. refreshView binds the views and copies the
 * privileges held in the model's SrUser into the widgets. Most click handlers and dialog callbacks
 * change the cached srUserPrivileges and set isDirty, and onPause then sends them through the
 * controller. Blocking and reporting send the privileges at once and clear isDirty instead. The
 * sharing time is kept in seconds as a multiple of 1800, with -1 meaning no expiry; onSelectItem
 * maps a list index to a timespan and label, and refreshView maps the timespan back to an index.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v1.model.SrUserPrivileges;
import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.user.controller.OtherUserSettingsController;
import com.weldero.app.util.AndroidLogger;

import java.util.Locale;

public class OtherUserSettingsFragment extends AbsProfileFragment
        implements HasController<OtherUserSettingsController>,
        ReportUserDialogFragment.ReportUserDialogFragmentListener,
        CustomPrivacySettingsDialogFragment.CustomPrivacySettingsDialogListener,
        ShareProfileTimeDialogFragment.ShareProfileTimeDialogListener {

    /**
     * Also handed to the base class through log().
     */
    private static final AndroidLogger Log = AndroidLogger.get(OtherUserSettingsFragment.class);
    //Controller
    private OtherUserSettingsController mController;

    public static OtherUserSettingsFragment newInstance(String userId) {
        // The user id goes under the "userId" key; argsForUser can build the same bundle without
        // creating the fragment.
        Bundle bundle = argsForUser(userId);
        OtherUserSettingsFragment fragment = new OtherUserSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle argsForUser(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so the controller exists before any click handler or onPause can use
        // it.
        setController(new OtherUserSettingsController(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared again on every resume, so this screen never contributes options-menu items.
        setHasOptionsMenu(false);
    }

    @Override
    public void onPause() {
        // Only saves when a tracked edit happened since the last immediate save. The log line
        // calls getModel().getName(), so the model must be set whenever isDirty is true.
        if (isDirty) {
            Log.d("Updating profile for user " + getModel().getName());
            mController.updateSrUserPrivileges(getModel(), srUserPrivileges);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Dismissal happens during onStop, possibly after state was saved; allowing state loss
        // avoids the exception a normal dismiss would raise then. The fields are not cleared
        // afterwards.
        if (timeDialogFragment != null) {
            timeDialogFragment.dismissAllowingStateLoss();
        }
        if (customPrivacyDialog != null) {
            customPrivacyDialog.dismissAllowingStateLoss();
        }
        super.onStop();
    }

    /**
     * Package-private so the injector in the same package can assign them.
     */
    @InjectView(R.id.use_standard) RadioButton useStandardRadioButton;
    @InjectView(R.id.use_custom) RadioButton useCustomRadioButton;


    @InjectView(R.id.custom_settings) LinearLayout customSettingsLayout;
    @InjectView(R.id.customize_card) TextView customCardTextView;

    @InjectView(R.id.full_profile) CheckBox fullProfileCheckBox;
    @InjectView(R.id.exact_location) CheckBox exactLocationCheckBox;
    @InjectView(R.id.length_of_time) Button lengthOfTimeButton;

    @InjectView(R.id.safety) LinearLayout safetyLayout;
    @InjectView(R.id.block_user_switch) Switch blockUserSwitch;
    @InjectView(R.id.report_user) Button reportUserButton;
    @InjectView(R.id.unfriend_user) Button unfriendUserButton;

    @InjectView(R.id.safety_header) TextView safetyHeader;



    /**
     * Held so onStop can dismiss whichever of these dialogs is open.
     */
    private ShareProfileTimeDialogFragment timeDialogFragment;
    CustomPrivacySettingsDialogFragment customPrivacyDialog;
    /**
     * Cached on the first refresh from getSrUserPrivileges, and also reassigned from it in
     * onDialogPositiveClick. So it refers to the model's own privileges object unless the model
     * swaps that object.
     */
    private SrUserPrivileges srUserPrivileges;

    /**
     * Set by edits that wait for onPause. Cleared only by the block and report paths, which save
     * immediately.
     */
    private Boolean isDirty = false;


    /**
     * Always returns the model's current privileges; the null check on the cached field only logs.
     * Callers therefore need a model with an SrUser.
     */
    private SrUserPrivileges getSrUserPrivileges() {
        if (srUserPrivileges==null) {
            Log.d("User Privileges should not be null");
        }
        return getModel().getSrUser().getPrivileges();
    }


    @Override
    public void refreshView() {

        Log.v("RefreshView");

        // Without a model nothing is bound or updated; the call only logs.
        if (getModel() != null) {


            // Re-binds on every refresh, which reassigns the fields and reattaches the click
            // listeners.
            ButterKnife.inject(this, getView());

            // Filled only once, so later refreshes keep showing the object that the handlers have
            // been editing.
            if (srUserPrivileges==null) {
                srUserPrivileges = getSrUserPrivileges();
            }

            // Hidden for non-friends but never made visible again here.
            if (!getModel().isFriend()) {
                unfriendUserButton.setVisibility(View.GONE);
            }

            // A null blocked flag shows as unblocked.
            blockUserSwitch.setChecked(Boolean.TRUE.equals(getSrUserPrivileges().getIsBlocked()));

            // Custom mode shows the custom settings and syncs both checkboxes from the privileges.
            // Standard mode hides the custom settings. The safety section is shown in both modes.
            if (srUserPrivileges.getIsCustom()) {
                Log.v("Is Custom");
                useCustomRadioButton.setChecked(true);
                useStandardRadioButton.setChecked(false);
                customSettingsLayout.setVisibility(View.VISIBLE);
                safetyLayout.setVisibility(View.VISIBLE);
                safetyHeader.setVisibility(View.VISIBLE);
                if (srUserPrivileges.getViewLocation()) {
                    Log.v("view exact location");
                    exactLocationCheckBox.setChecked(true);
                }
                else {
                    exactLocationCheckBox.setChecked(false);
                }

                if (srUserPrivileges.getViewProfile()) {
                    Log.v("view profile");
                    fullProfileCheckBox.setChecked(true);
                }
                else {
                    fullProfileCheckBox.setChecked(false);
                }
            }
            else {
                useCustomRadioButton.setChecked(false);
                useStandardRadioButton.setChecked(true);
                customSettingsLayout.setVisibility(View.GONE);
                safetyLayout.setVisibility(View.VISIBLE);
                safetyHeader.setVisibility(View.VISIBLE);
            }

            // Maps the stored seconds back to a list index: -1 becomes item 0, 0 leaves the label
            // as it is, and other values become seconds/1800 using integer division (5400 gives
            // item 3, "Sharing for 1.5 hours"). onSelectItem also sets isDirty and rewrites the
            // timespan, so a refresh with a nonzero timespan leads to a save on pause, and 2700 is
            // rewritten as 1800.
            if (srUserPrivileges.getCustomTimespan() != null) {
                Log.v("Custom Timespan " + srUserPrivileges.getCustomTimespan());
                if (srUserPrivileges.getCustomTimespan() == -1) {
                    onSelectItem(0);
                }
                else if (srUserPrivileges.getCustomTimespan() == 0) {
                    Log.v("Custom timespan was 0");
                }
                else {
                    onSelectItem((int) (srUserPrivileges.getCustomTimespan()/1800));
                }
            }

        }
        else {
            Log.v("***********No model was set");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container only supplies layout params; the fragment attaches the returned view
        // itself.
        View v =  inflater.inflate(R.layout.user_frag_settings, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.v("ViewCreated");
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }


    /**
     * Only the standard branch changes data, by clearing isCustom and marking the change dirty.
     * The custom branch just switches the UI. isCustom becomes true once a custom option is edited
     * or the card dialog is opened.
     */
    @OnClick({R.id.use_standard, R.id.use_custom}) public void onToggleStandardOrCustom(RadioButton radioButton) {
        switch (radioButton.getId()) {
            case R.id.use_standard:
                Log.v("Toggle standard");
                isDirty = true;
                srUserPrivileges.setIsCustom(false);
                useCustomRadioButton.setChecked(false);
                useStandardRadioButton.setChecked(true);
                customSettingsLayout.setVisibility(View.GONE);
                safetyLayout.setVisibility(View.VISIBLE);
                safetyHeader.setVisibility(View.VISIBLE);
                break;
            case R.id.use_custom:
                Log.v("Toggle custom");
                useCustomRadioButton.setChecked(true);
                useStandardRadioButton.setChecked(false);
                customSettingsLayout.setVisibility(View.VISIBLE);

                safetyLayout.setVisibility(View.VISIBLE);
                safetyHeader.setVisibility(View.VISIBLE);

                break;
            default: {
                break;
            }
        }
    }


    /**
     * Saves at once: the blocked flag follows the switch.
     */
    @OnClick(R.id.block_user_switch) public void onToggleBlockUser(Switch blockSwitch) {
        Log.v("Block user" + blockSwitch.isChecked());
        // The switch has already toggled when the click arrives. The object sent is the same one
        // the other handlers edit, so pending edits go out with it, which is why isDirty is
        // cleared.
        getSrUserPrivileges().setIsBlocked(blockSwitch.isChecked());
        mController.updateSrUserPrivileges(getModel(), getSrUserPrivileges());
        isDirty = false;
    }

    @OnClick(R.id.unfriend_user) public void onUnfriendUser() {
        // Delegated to the controller; this method changes no view and no privilege.
        mController.unfriendUser(getModel());
    }


    @OnClick(R.id.customize_card) public void onLaunchCustomizeCard() {
        // isCustom is set just by opening the dialog, even if it is then cancelled, while isDirty
        // waits for a positive click.
        getSrUserPrivileges().setIsCustom(true);
        Log.v("srUserPrivileges view name " + getSrUserPrivileges().getViewName());
        customPrivacyDialog = CustomPrivacySettingsDialogFragment.newInstance(srUserPrivileges);
        customPrivacyDialog.setListener(this);
        customPrivacyDialog.show(getFragmentManager().beginTransaction(), "CustomPrivacySettingsDialog");

    }

    @OnClick(R.id.length_of_time) public void onLaunchLengthOfTime() {
        // A new dialog is built on each click and seeded with the current timespan. The chosen
        // item comes back through onSelectItem.
        timeDialogFragment = ShareProfileTimeDialogFragment.newInstance();
        timeDialogFragment.setTimespan(srUserPrivileges.getCustomTimespan());
        timeDialogFragment.setListener(this);
        timeDialogFragment.show(getFragmentManager().beginTransaction(), "ShareProfileTimeDialog");
    }



    @OnClick(R.id.full_profile) public void onSelectFullUserProfile() {
        Log.v("Full Profile " + fullProfileCheckBox.isChecked());
        isDirty = true;
        srUserPrivileges.setIsCustom(true);
        // Reads the checkbox after the click has toggled it, so the stored flag matches what the
        // user now sees.
        if (fullProfileCheckBox.isChecked()) {
            srUserPrivileges.setViewProfile(true);
        }
        else {
            srUserPrivileges.setViewProfile(false);
        }
    }

    @OnClick(R.id.exact_location) public void onSelectExactLocation() {
        isDirty = true;
        Log.v("select exact location " + exactLocationCheckBox.isChecked());
        srUserPrivileges.setIsCustom(true);
        // Checking exact location also turns on distance. Unchecking turns off only location and
        // leaves distance as it was.
        if (exactLocationCheckBox.isChecked()) {
            srUserPrivileges.setViewLocation(true);
            srUserPrivileges.setViewDistance(true);
        }
        else {
            srUserPrivileges.setViewLocation(false);
        }
    }


    @OnClick(R.id.report_user) public void onLaunchReportUser() {
        Log.v("Report user");
        // Not kept in a field, so onStop does not dismiss this dialog.
        ReportUserDialogFragment df = ReportUserDialogFragment.newInstance();
        df.setListener(this);
        df.show(getFragmentManager().beginTransaction(), "ReportUserDialogFragment");
    }

    @Override
    public void onReportUser(int reason) {
        // The blocked flag is set before saving, so the saved privileges include the block. The
        // switch is then checked to match.
        srUserPrivileges.setIsBlocked(true);
        mController.reportUser(getModel(), reason);
        mController.updateSrUserPrivileges(getModel(), getSrUserPrivileges());
        isDirty = false;
        Toast.makeText(getContext(), R.string.user_reported, Toast.LENGTH_LONG).show();
        blockUserSwitch.setChecked(true);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog, SrUserPrivileges p) {
        isDirty = true;
        Log.v("Updating srUserPrivileges Name: %s Photo: %s", p.getViewName(), p.getViewPicture());
        srUserPrivileges = getSrUserPrivileges();
        srUserPrivileges.setIsCustom(true);
        srUserPrivileges.setViewAge(p.getViewAge());
        srUserPrivileges.setViewJob(p.getViewJob());
        srUserPrivileges.setViewName(p.getViewName());
        srUserPrivileges.setViewPicture(p.getViewPicture());
        srUserPrivileges.setViewGender(p.getViewGender());
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog, SrUserPrivileges srUserPrivileges) {

    }


    @Override
    public void onSelectItem(int which) {
        isDirty = true;
        if (which == 0) {
            getSrUserPrivileges().setCustomTimespan(-1l);
            lengthOfTimeButton.setText("Sharing will not expire");
        }
        else {
            // each item stands for half an hour (1800 seconds)
            Double hours = which/2.0;
            int modWhich = which%2;
            if (hours == 1) {
                lengthOfTimeButton.setText("Sharing for 1 hour");
            }
            else if (modWhich == 1) {
                lengthOfTimeButton.setText( String.format(Locale.ENGLISH, "Sharing for %.1f hours", hours));
            }
            else {
                lengthOfTimeButton.setText(String.format(Locale.ENGLISH,"Sharing for %d hours", hours.intValue()));
            }
            // The product is computed as an int and widened to long, for example 3 * 1800 = 5400
            // seconds.
            getSrUserPrivileges().setCustomTimespan((long)(which * 1800 ));


        }
    }

    @Override
    public void setController(OtherUserSettingsController controller) {
        mController = controller;
    }
}
