/*
 * Acts on MainActivity's behalf for drawer selections, deep-link intents, logout, on-demand
 * location updates and the join-groups preference. The activity creates it in onCreate and calls
 * scheduleSync, setupGcm and handleDeepLinkIntent during startup, and it calls the preference
 * register and unregister methods from onResume and onPause. Location storage and logout run off
 * the main thread through ThreadUtil.bg with a RunnableCatcher. Drawer choices are matched by the
 * label resource of the clicked item, and deep links by the screen query parameter.
 */
package com.weldero.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.chat.fragment.MessagesFragment;
import com.weldero.app.core.controller.SrActivityController;
import com.weldero.app.core.drawer.DrawerItem;
import com.weldero.app.core.drawer.DrawerListAdapter;
import com.weldero.app.groups.fragment.GroupListFragment;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.app.privacy.fragment.PrivacyFragment;
import com.weldero.app.profile.activity.MyProfileActivity;
import com.weldero.app.request.fragment.InviteFriendsFragment;
import com.weldero.app.request.fragment.RequestListFragment;
import com.weldero.app.settings.fragment.DeveloperSettingsActivity;
import com.weldero.app.settings.fragment.SettingsFragment;
import com.weldero.app.stats.fragment.MainStatsFragment;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.app.user.fragment.UserListFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.InviteFriendsController;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrAndroidRuntimeException;
import com.weldero.app.util.SrSession;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrConfigurationManager;
import com.weldero.data.manager.SrDataManager;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrPlacesManager;
import com.weldero.data.model.CountsScreenModel;
import com.weldero.data.model.DbChatConversationModel;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

public class MainActivityController extends SrActivityController<MainActivity>
        implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        AdapterView.OnItemClickListener {

    private static final AndroidLogger Log = AndroidLogger.get(MainActivityController.class);

    /**
     * Nothing in this class assigns these fields; the methods below expect them to have been
     * injected first.
     */
    @Inject protected SrDataManager             dataManager;
    @Inject protected SrLoginManager            loginManager;
    @Inject protected SrLocationManager         locationManager;
    @Inject protected DaoMaster                 daoMaster;
    @Inject protected SrPlacesManager           placesManager;
    @Inject protected SrSession                 session;
    @Inject protected SrConfigurationManager    configManager;

    public MainActivityController(MainActivity activity) {
        super(activity);
    }

    public void scheduleSync() {
        loginManager.scheduleSync();
    }

    public void setupGcm() {
        loginManager.setupGcmAsync(false);
    }

    /**
     * The target comes from query parameters on the intent's data URI. For example, screen=chat
     * with conversation_id=c1 loads conversation c1 and opens its message list. A missing URI or
     * screen parameter ends the call with only a log line.
     */
    public void handleDeepLinkIntent(Intent intent) {
        Log.v("Handle Deeplink Intent");
        // this handles all deep links, must be LOGGED IN to be called
        Uri uri = intent.getData();
        if (uri == null) {
            Log.d("No URI attached to Deeplink Intent");
            return;
        }
        String screen = uri.getQueryParameter("screen");
        Log.v("Screen [%s]", screen);
        if (screen == null) {  // intent not handled
            Log.w("Failed to parse Screen from Intent");
            return;
        }
	
        // The screens are compared in separate if statements, so a value matches at most one
        // branch and an unknown value does nothing.
        if (screen.equals("profile")) {
            // getQueryParameter returns null when uid is absent, and that null is passed on
            // unchanged.
            String targetUserId = uri.getQueryParameter("uid");
            Log.d("User detail for %s", targetUserId);
            MixpanelUtil.linkClick("User Detail");
            Intent intentForOtherUser = DeprProfileActivity.createIntentForOtherUser(getActivity(), targetUserId);
            getActivity().startActivity(intentForOtherUser);
	}
        if (screen.equals("userlist")) {
            MixpanelUtil.linkClick("Connections");
            String connectionId = uri.getQueryParameter("connection_id");
            getActivity().setContentFragment(UserListFragment.newConnectionInstance(connectionId, 0));
        }
        if (screen.equals("chat")) {
            MixpanelUtil.linkClick("Conversation");
            String conversationId = uri.getQueryParameter("conversation_id");
            Log.d("Deeplink For Chat [%s]", conversationId);

            // Reads the conversation from the local database with a fresh DAO session; if it is
            // not stored, the link is dropped with a warning.
            DbChatConversationModel conversation = DbChatConversationModel.load(daoMaster.newSession(), conversationId);
            if (conversation == null) {
                Log.w("No Conversation exists for [%s]", conversationId);
                return;
            }
            String userId = conversation.getData().getUid();
            String name = conversation.getData().getUserName();
            String picture = conversation.getData().getUserPicture();
            getActivity().showChatMessageListFragment(userId, conversationId, name, picture);
        }
        // The main screen only records the click; the current content fragment is left in place.
        if (screen.equals("main")) {
            MixpanelUtil.linkClick("Main Page");
        }
        if (screen.equals("requests")) {
            MixpanelUtil.linkClick("Request");
            getActivity().setContentFragment(RequestListFragment.newInstance());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // A null item is treated as a row with no action, such as a spacer, and is ignored.
        DrawerItem item = (DrawerItem) parent.getItemAtPosition(position);

        if (item == null) {
            Log.d("Null item, probably spacer");
            return;
        }

        // Runs for every non-null item before the switch, so the drawer closes whatever the
        // selection.
        view.setEnabled(true);
        getActivity().closeDrawerLayout();

        switch(item.getLabelRes()) {
            case R.string.drawer_home:
                MixpanelUtil.drawerClick("Main Page");

                // Home restarts the activity as a fresh task only when the stats fragment is
                // missing or not added; otherwise closing the drawer is the whole effect.
                MainStatsFragment statsFragment = getActivity().getStatsFragment();
                boolean statsFragAdded = statsFragment != null && statsFragment.isAdded();
                if (!statsFragAdded) {
                    MainActivity.startHomeIntent(getActivity());
                }
                return;
            case R.string.drawer_profile:
                Intent intent = new Intent(getActivity(), MyProfileActivity.class);
                getActivity().startActivity(intent);
                MixpanelUtil.drawerClick("My Profile");
                return;
            // Privacy and sync end with break rather than return, so both reach triggerSync(true)
            // after the switch; every other case returns or throws first.
            case R.string.drawer_privacy:
                getActivity().setContentFragment(PrivacyFragment.newInstance());
                break;
            case R.string.drawer_messages:
                getActivity().setContentFragment(MessagesFragment.newInstance());
                return;
            case R.string.drawer_update_loc:
                // updateLocation queues the write on a background thread and returns at once.
                updateLocation();
                return;
            case R.string.drawer_invite:
                getActivity().setContentFragment(InviteFriendsFragment.newInstance(InviteFriendsController.InviteSource.MENU));
                MixpanelUtil.drawerClick("Invite Friends");
                return;
            case R.string.drawer_settings:
                getActivity().setContentFragment(SettingsFragment.newInstance(null));
                MixpanelUtil.drawerClick("Settings");
                return;
            case R.string.drawer_sync:
                break;
            case R.string.drawer_dev:
                getActivity().startActivity(new Intent(getActivity(), DeveloperSettingsActivity.class));
                return;
            case R.string.drawer_crash:
                // This item throws an unchecked exception out of the click handler.
                throw new SrAndroidRuntimeException("Intentional crash!");
            case R.string.drawer_join_groups:
                getActivity().setContentFragment(GroupListFragment.newInstance());
                MixpanelUtil.drawerClick("Join group");
                return;
            case R.string.clear_counts:
                // Deletes the stored counts for the "main" screen, then notifies both the
                // count-screen and count URIs so observers of either reload.
                CountsScreenModel.deleteScreen(daoMaster, "main");
                getContext().getContentResolver().notifyChange(SrResource.COUNT_SCREEN.getUri(), null);
                getContext().getContentResolver().notifyChange(SrResource.COUNT.getUri(), null);
                return;
            case R.string.clear_chat_messages:
                // Removes every stored chat message and notifies observers of the chat message
                // URI.
                daoMaster.newSession().getDbChatMessageDao().deleteAll();
                getContext().getContentResolver().notifyChange(SrResource.CHAT_MESSAGE.getUri(), null);
                return;
            default:
                // Any label not listed above ends here and is only logged.
                Log.wtf("Unknown action: %d", item.getLabelRes());
                return;
        }

        // Forces a sync; only the privacy and sync items reach this line.
        dataManager.triggerSync(true);
    }

    /**
     * The login screen is started before the logout runs on a background thread, so a failed
     * logout is only reported by a toast while the login activity is already showing.
     */
    void onLogoutClick() {
        // This feels a little sketchy.
        getActivity().startActivity(LoginActivity.createLoginIntent(getActivity()));
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                try {

                    // Only SrAndroidRuntimeException is caught here; any other exception leaves
                    // runAndThrow.
                    loginManager.fakeLogOut();
                }
                catch(SrAndroidRuntimeException e) {
                    Log.wtf(e, "Failed to fake log out");
                    SrNotificationManager.toastOnMain(getActivity(), "Please try again.");
                }
            }
        });
    }

    private void updateLocation() {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                // Saves the most recent location stamped with the current wall-clock time in
                // milliseconds, using a fresh DAO session on the background thread.
                placesManager.putMostRecentLocation(daoMaster.newSession(), System.currentTimeMillis());
            }
        });
    }

    /**
     * Uses the default SharedPreferences; paired with the unregister call from onPause, so changes
     * are handled only between resume and pause.
     */
    public void registerConfigPreferencesListener() {
        SharedPreferences sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sSharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    public void unregisterConfigPreferencesListener() {
        SharedPreferences sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Only the show_join_groups key is handled; a missing value reads as false, which hides
        // the join-groups drawer item.
        if ("show_join_groups".equals(key)) {
            boolean showJoinGroup = sharedPreferences.getBoolean(key, false);
            DrawerListAdapter drawerListAdapter = getActivity().getDrawerAdapter();
            // The adapter is null until MainActivity's onCreate has built the drawer, so the
            // update is skipped then.
            if (drawerListAdapter != null) {
                drawerListAdapter.showJoinGroupItem(showJoinGroup);
            }
        }
    }

    /**
     * MainActivity reads shouldShowJoinGroups from this manager when it builds the drawer adapter.
     */
    public SrConfigurationManager getConfigManager() {
        return configManager;
    }
}
