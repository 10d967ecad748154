/*
 * Supplies the Dagger 1 graph's bindings that need construction logic, all rooted in one Context.
 * Parameters chain them: the DaoMaster takes the open helper, the Android message processor takes
 * Gson, and the SrMessageProcessor binding takes that processor. The location binding takes an
 * SrLocationManager built elsewhere in the graph, which complete = false allows. @Singleton
 * bindings are built once per graph on first request; the others run their method on every
 * injection. library = true keeps Dagger from flagging providers that no listed class uses, and
 * staticInjections hands StaticInjections' static fields to the graph.
 */
package com.weldero.app.core;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.pubnub.api.Pubnub;
import com.weldero.api.AndroidMessageProcessor;
import com.weldero.api.ConnectionHelper;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.app.util.StaticInjections;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.query.SrDevOpenHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The app's object graph: the bindings that have no @Inject constructor of their own, and every
 * class that is injected by instance.
 */
@Module(
        injects = {
                com.weldero.app.MainActivity.class,
                com.weldero.app.MainActivityController.class,
                com.weldero.app.broadcast.activity.BroadcastActivity.class,
                com.weldero.app.chat.adapter.DbChatConversationAdapter.class,
                com.weldero.app.chat.controller.ChatMessageListController.class,
                com.weldero.app.chat.controller.ConversationListController.class,
                com.weldero.app.chat.fragment.ChatMessageListFragment.class,
                com.weldero.app.chat.fragment.ConversationListFragment.class,
                com.weldero.app.chat.fragment.DeprChatMessageListFragment.class,
                com.weldero.app.chat.fragment.MessagesFragment.class,
                com.weldero.app.chat.view.ConversationRowView.class,
                com.weldero.app.chat.view.MessageRowView.class,
                com.weldero.app.chat.view.SendMessageBar.class,
                com.weldero.app.connection.activity.DeprConnectionActivity.class,
                com.weldero.app.connection.activity.EditConnectionActivity.class,
                com.weldero.app.connection.controller.AddConnectionController.class,
                com.weldero.app.connection.controller.CategoryValuesSearchController.class,
                com.weldero.app.connection.controller.ChooseCategoryController.class,
                com.weldero.app.connection.controller.DeprConnectionActivityController.class,
                com.weldero.app.connection.controller.EditConnectionActivityController.class,
                com.weldero.app.connection.controller.EditConnectionController.class,
                com.weldero.app.connection.controller.RadioEditorController.class,
                com.weldero.app.connection.fragment.AddConnectionFragment.class,
                com.weldero.app.connection.fragment.CategoryValuesSearchFragment.class,
                com.weldero.app.connection.fragment.ChooseCategoryFragment.class,
                com.weldero.app.connection.fragment.EditConnectionFragment.class,
                com.weldero.app.connection.fragment.RadioEditorFragment.class,
                com.weldero.app.connection.view.CategoryFilterView.class,
                com.weldero.app.connection.view.CategoryModelRowView.class,
                com.weldero.app.connection.view.CategoryRowView.class,
                com.weldero.app.connection.view.CategoryValueSearchRow.class,
                com.weldero.app.connection.view.SearchSuggestionsHeaderView.class,
                com.weldero.app.core.NotificationIntentService.class,
                com.weldero.app.core.ScreenAdapter.class,
                com.weldero.app.core.SrApplication.class,
                com.weldero.app.core.SrListViewWrapper.class,
                com.weldero.app.core.controller.SrActivityController.class,
                com.weldero.app.core.controller.SrFragmentController.class,
                com.weldero.app.core.debug.DebugActivity.class,
                com.weldero.app.core.debug.LocationDebugFragment.class,
                com.weldero.app.core.debug.NotificationListController.class,
                com.weldero.app.core.debug.NotificationsDebugFragment.class,
                com.weldero.app.core.fragment.ActionBarImposterFragment.class,
                com.weldero.app.core.fragment.ActivityRecogFragment.class,
                com.weldero.app.core.fragment.LocationListFragment.class,
                com.weldero.app.core.fragment.SrFragment.class,
                com.weldero.app.core.view.CircleSocialUserImageView.class,
                com.weldero.app.core.view.DrawerRowView.class,
                com.weldero.app.core.view.IconRowView.class,
                com.weldero.app.core.view.NetworkErrorView.class,
                com.weldero.app.core.view.PhotoGallery.class,
                com.weldero.app.core.view.PhotoGalleryPageView.class,
                com.weldero.app.core.view.SocialUserImageView.class,
                com.weldero.app.core.view.WizardSocialNetworksView.class,
                com.weldero.app.element.view.CountActionView.class,
                com.weldero.app.element.view.CountRowView.class,
                com.weldero.app.element.view.SrElementSectionEndView.class,
                com.weldero.app.element.view.SrElementView.class,
                com.weldero.app.element.view.StatsSectionRowView.class,
                com.weldero.app.groups.controller.GroupCodeController.class,
                com.weldero.app.groups.controller.GroupListController.class,
                com.weldero.app.groups.controller.GroupSurveyController.class,
                com.weldero.app.groups.fragment.GroupListFragment.class,
                com.weldero.app.groups.fragment.GroupSurveyFragment.class,
                com.weldero.app.groups.view.GroupHeaderView.class,
                com.weldero.app.groups.view.GroupRowView.class,
                com.weldero.app.groups.view.SurveyMultiChoice.class,
                com.weldero.app.groups.view.SurveyQuestionRadio.class,
                com.weldero.app.login.activity.LoginActivity.class,
                com.weldero.app.login.controller.LoginController.class,
                com.weldero.app.login.controller.RegisterController.class,
                com.weldero.app.login.controller.SrFacebookController.class,
                com.weldero.app.login.fragment.RegisterFragment.class,
                com.weldero.app.login.fragment.SignInFragment.class,
                com.weldero.app.login.view.SignInCardView.class,
                com.weldero.app.login.view.SignInFlowView.class,
                com.weldero.app.login.view.WizardConferencePage.class,
                com.weldero.app.login.view.WizardLastPage.class,
                com.weldero.app.map.fragment.legacy.BroadMapFragment.class,
                com.weldero.app.map.fragment.legacy.OtherUserMapFragment.class,
                com.weldero.app.map.fragment.legacy.OtherUserMapFragment.OtherMapUserAdapter.class,
                com.weldero.app.map.fragment.legacy.PlaceListMapFragment.class,
                com.weldero.app.map.fragment.legacy.PlaceMapFragment.class,
                com.weldero.app.map.fragment.legacy.RadiusMapFragment.class,
                com.weldero.app.map.fragment.legacy.SrMapFragmentLegacy.class,
                com.weldero.app.map.fragment.legacy.StaticOtherUserMapFragment.class,
                com.weldero.app.map.fragment.legacy.StaticUserMapFragment.class,
                com.weldero.app.map.fragment.legacy.UserLocationDebugFragment.class,
                com.weldero.app.map.fragment.legacy.UserMapFragment.class,
                com.weldero.app.map.fragment.legacy.UserMapFragment.MapUserAdapter.class,
                com.weldero.app.map.util.SrLocationSource.class,
                com.weldero.app.map.view.MapLoadingView.class,
                com.weldero.app.map.view.MapOptionsView.class,
                com.weldero.app.map.view.UserClusterView.class,
                com.weldero.app.map.view.UserInfoWindowView.class,
                com.weldero.app.messages.activity.ChatMessageListActivity.class,
                com.weldero.app.messages.activity.MessagesActivity.class,
                com.weldero.app.messages.activity.SearchContactsActivity.class,
                com.weldero.app.messages.handlers.ChatChannelHandler.class,
                com.weldero.app.messages.handlers.ChatHistoryHandler.class,
                com.weldero.app.messages.handlers.UserSubscriptionHandler.class,
                com.weldero.app.messages.presenter.ChatListPresenter.class,
                com.weldero.app.messages.presenter.ChatMessagePresenter.class,
                com.weldero.app.messages.presenter.RequestsListPresenter.class,
                com.weldero.app.messages.vew.ChatRowView.class,
                com.weldero.app.messages.view.ChatListView.class,
                com.weldero.app.messages.view.ChatMessageContainer.class,
                com.weldero.app.messages.view.ChatMessageListView.class,
                com.weldero.app.messages.view.ChatMessageRowView.class,
                com.weldero.app.messages.view.MessagesTabContainer.class,
                com.weldero.app.messages.view.RequestRowView.class,
                com.weldero.app.messages.view.RequestsListView.class,
                com.weldero.app.place.controller.CheckinController.class,
                com.weldero.app.place.controller.PlaceListController.class,
                com.weldero.app.place.fragment.CheckinFragment.class,
                com.weldero.app.place.fragment.PlaceListFragment.class,
                com.weldero.app.place.view.CheckedInPlaceView.class,
                com.weldero.app.place.view.PlaceRowView.class,
                com.weldero.app.privacy.controller.PrivacySettingsController.class,
                com.weldero.app.privacy.fragment.PrivacyFragment.class,
                com.weldero.app.privacy.presenter.PrivacyCardPresenter.class,
                com.weldero.app.privacy.presenter.PrivacyLocationPresenter.class,
                com.weldero.app.privacy.view.PrivacyBottomSheet.class,
                com.weldero.app.privacy.view.PrivacyCard.class,
                com.weldero.app.privacy.view.PrivacyLocationCard.class,
                com.weldero.app.privacy.view.PrivacyRow.class,
                com.weldero.app.privacy.view.PrivacyStatusView.class,
                com.weldero.app.profile.activity.ConnectSocialNetworksActivity.class,
                com.weldero.app.profile.activity.MyProfileActivity.class,
                com.weldero.app.profile.activity.ProfileActivity.class,
                com.weldero.app.profile.card.AlertCard.class,
                com.weldero.app.profile.card.FriendsInCommonCard.class,
                com.weldero.app.profile.card.LocationCard.class,
                com.weldero.app.profile.card.MyAboutCard.class,
                com.weldero.app.profile.card.ThingsInCommonCard.class,
                com.weldero.app.profile.presenter.AlertCardPresenter.class,
                com.weldero.app.profile.presenter.FriendsInCommonListPresenter.class,
                com.weldero.app.profile.presenter.FriendsInCommonPresenter.class,
                com.weldero.app.profile.presenter.MyAboutCardPresenter.class,
                com.weldero.app.profile.presenter.MyProfileContainerPresenter.class,
                com.weldero.app.profile.presenter.MyProfileListPresenter.class,
                com.weldero.app.profile.presenter.ProfileContainerPresenter.class,
                com.weldero.app.profile.presenter.ProfileListPresenter.class,
                com.weldero.app.profile.presenter.SocialFeedsListPresenter.class,
                com.weldero.app.profile.presenter.ThingsInCommonCardPresenter.class,
                com.weldero.app.profile.presenter.ThingsInCommonListPresenter.class,
                com.weldero.app.profile.view.FriendsInCommonListView.class,
                com.weldero.app.profile.view.MyProfileContainer.class,
                com.weldero.app.profile.view.MyProfileListView.class,
                com.weldero.app.profile.view.ProfileCategoryValueRow.class,
                com.weldero.app.profile.view.ProfileContainer.class,
                com.weldero.app.profile.view.ProfileListView.class,
                com.weldero.app.profile.view.ProfileSocialNetworksGrid.class,
                com.weldero.app.profile.view.ProfilerHeaderView.class,
                com.weldero.app.profile.view.SocialFeedRowView.class,
                com.weldero.app.profile.view.SocialFeedsListView.class,
                com.weldero.app.profile.view.SocialNetworkCell.class,
                com.weldero.app.profile.view.ThingsInCommonListView.class,
                com.weldero.app.request.controller.RequestListController.class,
                com.weldero.app.request.fragment.InviteFriendsFragment.class,
                com.weldero.app.request.fragment.RequestListFragment.class,
                com.weldero.app.request.view.DeprRequestRowView.class,
                com.weldero.app.search.activity.SearchActivity.class,
                com.weldero.app.search.presenter.CategoryListPresenter.class,
                com.weldero.app.search.presenter.SearchComponentsListPresenter.class,
                com.weldero.app.search.presenter.SearchResultsListPresenter.class,
                com.weldero.app.search.view.CategoryListView.class,
                com.weldero.app.search.view.ProfileSearchContainer.class,
                com.weldero.app.search.view.SearchAllResultsView.class,
                com.weldero.app.search.view.SearchBoxesLayout.class,
                com.weldero.app.search.view.SearchComponentsListView.class,
                com.weldero.app.search.view.SearchContainer.class,
                com.weldero.app.search.view.SearchResultRowView.class,
                com.weldero.app.search.view.SearchResultsListView.class,
                com.weldero.app.search.view.SelectCategoryListView.class,
                com.weldero.app.search.view.SrSearchView.class,
                com.weldero.app.search.view.SuggestionRowView.class,
                com.weldero.app.search.view.SuggestionsComponentHeader.class,
                com.weldero.app.settings.activity.GeneralPreferencesActivity.class,
                com.weldero.app.settings.activity.MessagingPreferencesActivity.class,
                com.weldero.app.settings.activity.NotificationPreferencesActivity.class,
                com.weldero.app.settings.controller.BatterySettingsController.class,
                com.weldero.app.settings.controller.SettingsController.class,
                com.weldero.app.settings.fragment.BatterySettingsFragment.class,
                com.weldero.app.settings.fragment.DeveloperSettingsActivity.class,
                com.weldero.app.settings.fragment.GeneralPreferencesFragment.class,
                com.weldero.app.settings.fragment.MessagingPreferencesFragment.class,
                com.weldero.app.settings.fragment.NotificationPreferencesFragment.class,
                com.weldero.app.settings.fragment.SettingsFragment.class,
                com.weldero.app.settings.view.BatterySettingView.class,
                com.weldero.app.settings.view.NotificationSettingsRow.class,
                com.weldero.app.socialnetworks.controller.SocialNetworksController.class,
                com.weldero.app.socialnetworks.controller.SrGooglePlusController.class,
                com.weldero.app.socialnetworks.controller.WebOAuthController.class,
                com.weldero.app.socialnetworks.fragment.SocialNetworksFragment.class,
                com.weldero.app.socialnetworks.view.NetworkRowView.class,
                com.weldero.app.stats.controller.CategoryController.class,
                com.weldero.app.stats.controller.CountElementController.class,
                com.weldero.app.stats.controller.GroupStatsController.class,
                com.weldero.app.stats.controller.MainCountListController.class,
                com.weldero.app.stats.controller.MainStatsController.class,
                com.weldero.app.stats.controller.PinsMapController.class,
                com.weldero.app.stats.controller.PrivacyModeController.class,
                com.weldero.app.stats.controller.StatsController.class,
                com.weldero.app.stats.fragment.CountListFragment.class,
                com.weldero.app.stats.fragment.GroupCountListFragment.class,
                com.weldero.app.stats.fragment.MainCountListFragment.class,
                com.weldero.app.stats.fragment.MainStatsFragment.class,
                com.weldero.app.stats.fragment.PinsMapFragment.class,
                com.weldero.app.stats.presenter.MessagesBadgeActionPresenter.class,
                com.weldero.app.stats.presenter.RangeSliderPresenter.class,
                com.weldero.app.stats.view.CountsUserPhotoView.class,
                com.weldero.app.stats.view.FloatingSearchBox.class,
                com.weldero.app.stats.view.MainStatsHeaderView.class,
                com.weldero.app.stats.view.MessagesBadgeActionView.class,
                com.weldero.app.stats.view.NewUserCard.class,
                com.weldero.app.stats.view.PrivacyBadgeActionView.class,
                com.weldero.app.stats.view.PrivacyModeIndicator.class,
                com.weldero.app.stats.view.RangeSliderView.class,
                com.weldero.app.stats.view.StatsHeaderView.class,
                com.weldero.app.stats.view.StatsPrivacyHeaderView.class,
                com.weldero.app.stats.view.UserPhotosContainer.class,
                com.weldero.app.user.activity.ChangeProfilePhotoActivity.class,
                com.weldero.app.user.activity.DeprProfileActivity.class,
                com.weldero.app.user.activity.UserListActivity.class,
                com.weldero.app.user.controller.AboutProfileController.class,
                com.weldero.app.user.controller.CardProfileController.class,
                com.weldero.app.user.controller.CategoryValuesListController.class,
                com.weldero.app.user.controller.ChangeProfilePhotoController.class,
                com.weldero.app.user.controller.CommonController.class,
                com.weldero.app.user.controller.ContactListController.class,
                com.weldero.app.user.controller.InviteChatController.class,
                com.weldero.app.user.controller.LocationProfileController.class,
                com.weldero.app.user.controller.OtherUserSettingsController.class,
                com.weldero.app.user.controller.PostCommentsController.class,
                com.weldero.app.user.controller.RequestChatController.class,
                com.weldero.app.user.controller.RestrictedLocationController.class,
                com.weldero.app.user.controller.SendRequestController.class,
                com.weldero.app.user.controller.SocialProfileController.class,
                com.weldero.app.user.controller.UserListActivityController.class,
                com.weldero.app.user.controller.UserListController.class,
                com.weldero.app.user.controller.UserPhotoGalleryController.class,
                com.weldero.app.user.controller.UserRowController.class,
                com.weldero.app.user.controller.UsersMapControlsPresenter.class,
                com.weldero.app.user.fragment.AboutProfileFragment.class,
                com.weldero.app.user.fragment.CardProfileFragment.class,
                com.weldero.app.user.fragment.ChatInviteFragment.class,
                com.weldero.app.user.fragment.ChatProfileFragment.class,
                com.weldero.app.user.fragment.ChatRequestFragment.class,
                com.weldero.app.user.fragment.CommonFragment.class,
                com.weldero.app.user.fragment.CompassFragment.class,
                com.weldero.app.user.fragment.ContactListFragment.class,
                com.weldero.app.user.fragment.LocationProfileFragment.class,
                com.weldero.app.user.fragment.NoLocationMapFragment.class,
                com.weldero.app.user.fragment.OtherUserSettingsFragment.class,
                com.weldero.app.user.fragment.PostCommentsDialogFragment.class,
                com.weldero.app.user.fragment.PostMapFragment.class,
                com.weldero.app.user.fragment.ProfileMapFragment.class,
                com.weldero.app.user.fragment.ProfilePagerFragment.class,
                com.weldero.app.user.fragment.RestrictedLocationProfileFragment.class,
                com.weldero.app.user.fragment.SendRequestFragment.class,
                com.weldero.app.user.fragment.SocialProfileFragment.class,
                com.weldero.app.user.fragment.UserListFragment.class,
                com.weldero.app.user.fragment.UserPhotoGalleryFragment.class,
                com.weldero.app.user.fragment.UsersWithoutLocationFragment.class,
                com.weldero.app.user.service.UploadPhotoIntentService.class,
                com.weldero.app.user.view.AboutMeView.class,
                com.weldero.app.user.view.AboutMetaView.class,
                com.weldero.app.user.view.AnimatedCompassView.class,
                com.weldero.app.user.view.CardPermissionRowView.class,
                com.weldero.app.user.view.CommonCardView.class,
                com.weldero.app.user.view.CommonProfileCategoryRowView.class,
                com.weldero.app.user.view.CommonRowView.class,
                com.weldero.app.user.view.CompassMapSwitchView.class,
                com.weldero.app.user.view.ContactRowView.class,
                com.weldero.app.user.view.DeprProfileHeaderView.class,
                com.weldero.app.user.view.DeprSocialPostRowView.class,
                com.weldero.app.user.view.PostCommentRowView.class,
                com.weldero.app.user.view.ProfileCategoryRowView.class,
                com.weldero.app.user.view.ProfileCheckinView.class,
                com.weldero.app.user.view.ProfileRequestView.class,
                com.weldero.app.user.view.ProfileSectionRowView.class,
                com.weldero.app.user.view.SearchPillView.class,
                com.weldero.app.user.view.SearchPillsLayout.class,
                com.weldero.app.user.view.SectionHeaderView.class,
                com.weldero.app.user.view.SocialNetworkGrid.class,
                com.weldero.app.user.view.UserCardContainerStats.class,
                com.weldero.app.user.view.UserCardRow.class,
                com.weldero.app.user.view.UserCardView.class,
                com.weldero.app.user.view.UserListInviteView.class,
                com.weldero.app.user.view.UserMapCardView.class,
                com.weldero.app.user.view.UserPrivacyCardView.class,
                com.weldero.app.user.view.UsersMapControlsView.class,
                com.weldero.app.util.InviteFriendsController.class,
                com.weldero.app.wizard.controller.WizardFragmentController.class,
                com.weldero.app.wizard.view.WizardCustomizeRadarView.class,
                com.weldero.data.gcm.GcmIntentService.class,
                com.weldero.data.location.SrBootReceiver.class,
                com.weldero.data.location.SrLocationChangedService.class,
                com.weldero.data.query.QueryChat.class,
                com.weldero.data.query.QueryChatMessage.class,
                com.weldero.data.query.QueryPosts.class,
                com.weldero.data.query.QueryProfileCategoryValue.class,
                com.weldero.data.query.QuerySearchItem.class,
                com.weldero.data.query.QueryUserRow.class,
                com.weldero.data.query.SrContentProvider.class,
                com.weldero.data.query.SrQuery.class,
                com.weldero.data.query.SrQueryCategory.class,
                com.weldero.data.query.SrQueryCategoryValues.class,
                com.weldero.data.query.SrQueryChats.class,
                com.weldero.data.query.SrQueryContacts.class,
                com.weldero.data.query.SrQueryCountElements.class,
                com.weldero.data.query.SrQueryGroups.class,
                com.weldero.data.query.SrQueryPlaces.class,
                com.weldero.data.query.SrQueryRequests.class,
                com.weldero.data.sync.SrSyncAdapter.class
        },
        staticInjections = StaticInjections.class,
        complete = false,
        library = true
)
public class SrProductionModule {

    /** System properties that name the realtime (PubNub) keys. */
    public static final String PUBNUB_PUBLISH_KEY = "weldero.pubnub.publishKey";
    // This key is read, together with the publish key, only when the Pubnub singleton is first
    // built. Setting either property after that first injection has no effect on the graph's
    // client, and an absent property falls back to the default given in providePubnub rather than
    // to null.
    public static final String PUBNUB_SUBSCRIBE_KEY = "weldero.pubnub.subscribeKey";
    /**
     * System property naming another PubNub origin ("host:port", plain http), e.g. a stand-in. The
     * host needs a dot, as the library joins origin and domain with one.
     */
    public static final String PUBNUB_ORIGIN = "weldero.pubnub.origin";

    // Held for as long as the module and its graph live. Every provider here that needs a Context
    // uses this one, and provideContext hands it out unchanged, so all injected classes see the
    // same Context object.
    private final Context appContext;

    // Because this constructor takes an argument, Dagger cannot create the module by itself.
    // Whoever builds the graph must pass an instance carrying the Context, and that instance's
    // Context is then the only one the graph knows.
    public SrProductionModule(Context appContext) {
        this.appContext = appContext;
    }

    // Unscoped, yet every injection of Context still gets the same object, because the method only
    // returns the stored field.
    @Provides
    Context provideContext() {
        // Returns the field itself, so any class that keeps the injected Context keeps the
        // module's Context for as long as it lives.
        return appContext;
    }

    // Singleton, so the whole graph shares one helper, and the DaoMaster below is built from that
    // same helper.
    @Provides @Singleton
    SQLiteOpenHelper provideOpenHelper() {
        // Constructing an SQLiteOpenHelper does not open the database. Opening is deferred until
        // provideDaoMaster asks for a writable one, so building the helper itself does no disk
        // work.
        return new SrDevOpenHelper(appContext);
    }

    // Dagger resolves the helper parameter first, so this runs after provideOpenHelper and reuses
    // its singleton instead of making a second helper on the same file.
    @Provides @Singleton
    DaoMaster provideDaoMaster(SQLiteOpenHelper helper) {
        // getWritableDatabase opens or creates the database file and may run the helper's create
        // or upgrade step, on whichever thread first injects DaoMaster. Because the binding is a
        // singleton, that cost is paid once per graph. If the database cannot be opened for
        // writing, the SQLiteException propagates out of that injection and the DaoMaster is not
        // built.
        return new DaoMaster(helper.getWritableDatabase());
    }

    // One Gson per graph is handed to the Android message processor below and to any class that
    // injects Gson directly, so all of them parse and write JSON with the same configuration.
    @Provides @Singleton
    Gson provideGson() {
        // buildGson yields a builder set up by LightweightMessageProcessor, and create() turns it
        // into the Gson instance that this singleton keeps for the life of the graph.
        return com.weldero.api.v2.core.impl.LightweightMessageProcessor.buildGson().create();
    }

    // Singleton, so this processor and the SrMessageProcessor binding below resolve to one object
    // for the whole graph.
    @Provides @Singleton
    AndroidMessageProcessor provideAndroidMessageProcessor(Gson gson) {
        // Receives the singleton Gson as its parameter, together with the Context held by the
        // module, so the processor parses with the graph's shared configuration.
        return new AndroidMessageProcessor(appContext, gson);
    }

    // Exposes the processor under the SrMessageProcessor type. This binding has no scope of its
    // own, but it only forwards the singleton it is given, so classes asking for either type share
    // one processor and one Gson.
    @Provides
    SrMessageProcessor provideMessageProcessor(AndroidMessageProcessor processor) {
        // Returning the parameter rather than building a new object is what keeps the two bindings
        // on the same instance.
        return processor;
    }

    // Unscoped, so every injection builds a new ConnectionHelper. Instances are not shared between
    // the classes that ask for one; each gets its own on the module's Context.
    @Provides
    ConnectionHelper provideConnectionHelper() {
        // The helper gets the module's Context, the only Context this graph holds.
        return new ConnectionHelper(appContext);
    }

    // Unscoped, so each injection asks the Context for the service again instead of the module
    // caching the result.
    @Provides
    LocationManager provideLocationManager() {
        // getSystemService returns Object, hence the cast; LOCATION_SERVICE is the key under which
        // Android hands out a LocationManager.
        return (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    // Singleton, so the keys and the origin are read from system properties once, when the first
    // class injects Pubnub. Properties set after that are not seen by this graph's client.
    @Provides @Singleton
    Pubnub providePubnub() {
        // A missing key property falls back to the given default, so the constructor is never
        // handed null for either key.
        Pubnub pubnub = new Pubnub(System.getProperty(PUBNUB_PUBLISH_KEY, ""), System.getProperty(PUBNUB_SUBSCRIBE_KEY, ""));
        // No default here. Null means no custom origin, and the library's own origin and domain
        // stay as the constructor set them.
        String origin = System.getProperty(PUBNUB_ORIGIN);
        // Only when the property is set are the origin, the domain and cache busting changed.
        // Otherwise the client is returned exactly as the constructor left it.
        if (origin != null) {
            // The library's URL is "http://" + origin + "." + domain.
            int dot = origin.lastIndexOf('.');
            // With no dot, lastIndexOf gives -1 and substring(0, -1) throws
            // StringIndexOutOfBoundsException, so the Pubnub binding cannot be built. Otherwise
            // the part before the last dot becomes the origin: for sub.host:9000 that is sub.
            pubnub.setOrigin(origin.substring(0, dot));
            pubnub.setDomain(origin.substring(dot + 1));
            // Cache busting is switched off only when a custom origin is set; with the default
            // origin the library's own setting stays.
            pubnub.setCacheBusting(false);
        }
        // This one client, with its keys and origin fixed at this point, is what every class that
        // injects Pubnub shares.
        return pubnub;
    }

    // Unscoped, so each injection asks SrLocationManager for its best location at that moment
    // instead of reusing one found earlier.
    @Provides
    DbLocationModel provideLocationModel(SrLocationManager locationManager) {
        // Only LocationNotAvailableException is caught. Any other, unchecked exception from
        // tryGetBestLocation leaves this method and fails the injection.
        try {
            return locationManager.tryGetBestLocation();
        } catch (LocationNotAvailableException e) {
            // When no location is available this returns null rather than throwing, so a class
            // that injects DbLocationModel must be ready for a null value.
            return null;
        }
    }
}
