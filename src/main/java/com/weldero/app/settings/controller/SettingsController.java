/*
 * Drives the settings lists. createRowItemsList and getFeedbackRowItemList supply the rows for the
 * main list and the feedback list, and onItemClick maps a tapped row's title resource to an
 * action. The actions are to swap the content fragment inside the settings fragment, start a
 * preference or developer activity, open a web page or store listing, or start an email chooser.
 * onTappedToEnableDevMode turns on the debug flag and rebuilds the main list so the developer row
 * appears.
 */
package com.weldero.app.settings.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.core.adapter.IconListAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.settings.activity.GeneralPreferencesActivity;
import com.weldero.app.settings.activity.MessagingPreferencesActivity;
import com.weldero.app.settings.activity.NotificationPreferencesActivity;
import com.weldero.app.settings.fragment.BatterySettingsFragment;
import com.weldero.app.settings.fragment.DeveloperSettingsActivity;
import com.weldero.app.settings.fragment.SettingsFragment;
import com.weldero.app.socialnetworks.fragment.SocialNetworksFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.debug.DebugManager;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class SettingsController extends SrFragmentController<SettingsFragment>
        implements AdapterView.OnItemClickListener {
    /**
     * onItemClick opens these in an external viewer through launchUrlIntent.
     */
    public static final String HELP = "http://support.app-company.example";
    public static final String ABOUT_WELDERO = "http://www.app-company.example/about";
    public static final String TERMS_OF_USE = "http://www.app-company.example/terms.aspx";
    public static final String PRIVACY_POLICY = "http://www.app-company.example/PrivacyPolicy";

    private static final AndroidLogger Log = AndroidLogger.get(SettingsController.class);
    @Inject protected SrLoginManager mLoginManager;
    /**
     * Built lazily by getFeedbackRowItemList and shared by every controller instance.
     */
    public static List<IconListAdapter.IconRow> sFeedbackRowItemList;

    /**
     * Each call builds a new list in display order. Because onItemClick dispatches on the title
     * resource and not on position, reordering rows here does not change what a tap does.
     */
    public static List<IconListAdapter.IconRow> createRowItemsList() {
        List<IconListAdapter.IconRow> iconRows = new LinkedList<>();
        iconRows.add(new IconListAdapter.IconRow(
                R.string.settings_social_networks,
                R.drawable.settings_ic_social_networks,
                true
        ));
        iconRows.add(new IconListAdapter.IconRow(
                R.string.settings_battery_manager,
                R.drawable.settings_ic_battery_manager
        ));
        iconRows.add(new IconListAdapter.IconRow(
                R.string.settings_general,
                R.drawable.settings_ic_general
        ));
        iconRows.add(new IconListAdapter.IconRow(
                R.string.settings_messaging,
                R.drawable.settings_ic_messaging,
                true
        ));
        iconRows.add(new IconListAdapter.IconRow(
                R.string.settings_notifications,
                R.drawable.settings_ic_notifications
        ));
        iconRows.add(new IconListAdapter.IconRow(
                R.string.settings_feedback,
                R.drawable.settings_ic_feedback,
                true
        ));
        iconRows.add(new IconListAdapter.IconRow(
                R.string.settings_help,
                R.drawable.settings_ic_help
        ));
        iconRows.add(new IconListAdapter.IconRow(
                R.string.settings_terms_of_use,
                R.drawable.settings_ic_terms_of_use,
                true
        ));
        iconRows.add(new IconListAdapter.IconRow(
                R.string.settings_privacy_policy,
                R.drawable.settings_ic_privacy_policy
        ));
        iconRows.add(new IconListAdapter.IconRow(
                R.string.settings_about,
                R.drawable.settings_ic_about_weldero,
                false
        ));

        // The flag is read each time the list is built, so the developer row appears only in lists
        // built after dev mode is on. For example, 10 rows become 11.
        if (DebugManager.isDevModeEnabled()) {
            iconRows.add(new IconListAdapter.IconRow(
                    R.string.settings_developer,
                    R.drawable.ic_settings_developer,
                    true)
            );
        }

        return iconRows;
    }

    /**
     * The first call fills the list with the five feedback rows; every later call returns that
     * same list instance.
     */
    public static List<IconListAdapter.IconRow> getFeedbackRowItemList() {
        if (sFeedbackRowItemList == null) {
            sFeedbackRowItemList = new ArrayList<>();
            sFeedbackRowItemList.add(new IconListAdapter.IconRow(R.string.bug_report, R.drawable.feedback_icon_bug, true));
            sFeedbackRowItemList.add(new IconListAdapter.IconRow(R.string.i_have_an_idea, R.drawable.feedback_icon_idea));
            sFeedbackRowItemList.add(new IconListAdapter.IconRow(R.string.email_the_ceo, R.drawable.feedback_icon_ceo));
            sFeedbackRowItemList.add(new IconListAdapter.IconRow(R.string.i_dont_like_this_app, R.drawable.feedback_icon_dont_like, true));
            sFeedbackRowItemList.add(new IconListAdapter.IconRow(R.string.i_love_this_app, R.drawable.feedback_icon_love, true));
        }

        return sFeedbackRowItemList;
    }

    /**
     * Only the name feedback is known. Any other name, including null, logs and returns null.
     * Calling equals on the literal keeps a null name from throwing.
     */
    public static List<IconListAdapter.IconRow> getRowItemsListByName(String rowItemsListName) {
        List<IconListAdapter.IconRow> rowItemsList;

        if ("feedback".equals(rowItemsListName)) {
            rowItemsList = getFeedbackRowItemList();
        } else {
            Log.wtf("Nothing else implemented");
            rowItemsList = null;
        }

        return rowItemsList;
    }

    public SettingsController(SettingsFragment fragment) {
        super(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null row, for example a non-row item at that position, makes the tap do nothing.
        IconListAdapter.IconRow iconRow = (IconListAdapter.IconRow)parent.getItemAtPosition(position);

        if (iconRow != null) {
            // The switch matches title string resources, so each row's title resource must be
            // unique to reach its own case.
            switch (iconRow.getTitleRes()) {
                case R.string.settings_terms_of_use:
                    launchUrlIntent(TERMS_OF_USE);
                    break;
                case R.string.settings_privacy_policy:
                    launchUrlIntent(PRIVACY_POLICY);
                    break;
                case R.string.settings_help:
                    launchUrlIntent(HELP);
                    break;
                case R.string.settings_about:
                    launchUrlIntent(ABOUT_WELDERO);
                    break;
                case R.string.settings_social_networks:
                // Both rows swap the settings fragment's content. Feedback passes feedback, the
                // one name getRowItemsListByName recognises.
                case R.string.settings_feedback: {
                    SettingsFragment settingsFragment;

                    if (iconRow.getTitleRes() == R.string.settings_social_networks) {
                        getFragment().setContentFragment(SocialNetworksFragment.newInstance());
                    } else {
                        settingsFragment = SettingsFragment.newInstance("feedback");
                        getFragment().setContentFragment(settingsFragment);
                    }
                    break;
                }
                case R.string.settings_battery_manager: {
                    BatterySettingsFragment batteryFragment = BatterySettingsFragment.newInstance();
                    getFragment().setContentFragment(batteryFragment);
                    break;
                }
                // The three preference rows each start their own activity, which shows progress
                // and syncs before the fragment appears.
                case R.string.settings_general:
                    getContext().startActivity(new Intent(getContext(), GeneralPreferencesActivity.class));
                    break;
                case R.string.settings_messaging:
                    getContext().startActivity(new Intent(getContext(), MessagingPreferencesActivity.class));
                    break;
                case R.string.settings_notifications:
                    getContext().startActivity(new Intent(getContext(), NotificationPreferencesActivity.class));
                    break;
                case R.string.settings_show_tutorial: {
                    // Reset the tutorial state
                    session.clearTutorialCompleted();
                    session.clearTutorialRunning();

                    // Go back to the home screen
                    MainActivity.startHomeIntent(getActivity());

                    break;
                }
                case R.string.settings_developer: {
                    Intent devActivity = new Intent(getActivity(), DeveloperSettingsActivity.class);
                    getActivity().startActivity(devActivity);
                    break;
                }
                // For each mail row, the subject is the row's own title text, the recipient comes
                // from a string resource, and the body opens with a fixed prompt.
                case R.string.bug_report:
                    launchEmailChooser(
                            getContext().getString(iconRow.getTitleRes()),
                            getContext().getString(R.string.support_email),
                            "I found a bug in WeldeRo. Here is what happened:\n"
                    );
                    break;
                case R.string.i_love_this_app: {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);

                    // The market scheme asks a store app to show this package's listing.
                    marketIntent.setData(Uri.parse("market://details?id=com.weldero.app"));

                    getContext().startActivity(marketIntent);
                    break;
                }
                case R.string.i_dont_like_this_app:
                    launchEmailChooser(
                            getContext().getString(iconRow.getTitleRes()),
                            getContext().getString(R.string.support_email),
                            "Here is why I didn\u2019t think WeldeRo was that awesome::\n"
                    );
                    break;
                case R.string.i_have_an_idea:
                    launchEmailChooser(
                            getContext().getString(iconRow.getTitleRes()),
                            getContext().getString(R.string.support_email),
                            "This is an interesting product. I have some suggestions on what you can do to make it even better:\n"
                    );
                    break;
                case R.string.email_the_ceo:
                    launchEmailChooser(
                            getContext().getString(iconRow.getTitleRes()),
                            context.getString(R.string.ceo_email),
                            "Dear Alex,\n"
                    );
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a SENDTO intent whose URI is made from the scheme in the mailto_uri resource and the
     * address, with no fragment. The subject is always set and the body only when non-null.
     * Wrapping the intent in a chooser lets the user pick the mail app on every send.
     */
    private void launchEmailChooser(String title, String emailAddress, String emailMessage) {
        Intent emailIntent = new Intent(
                Intent.ACTION_SENDTO,
                Uri.fromParts(getContext().getString(R.string.mailto_uri), emailAddress, null)
        );

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);

        if (emailMessage != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailMessage);
        }

        getContext().startActivity(Intent.createChooser(
                emailIntent,
                getContext().getString(R.string.send_email_chooser)
        ));
    }

    /**
     * Opens the URL with ACTION_VIEW from the controller's context, so an outside app handles it.
     */
    protected void launchUrlIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        getContext().startActivity(intent);
    }

    public void onTappedToEnableDevMode() {
        // The flag must be set before the rebuild, because createRowItemsList reads it. In the
        // other order the new list would lack the developer row.
        DebugManager.setDevModeEnabled(true);
        SettingsFragment settingsFragment = getFragment();
        settingsFragment.getListAdapter().setIconList(createRowItemsList());
        SrNotificationManager.toastOnMain(getContext(), "Debug Mode enabled");
    }
}
