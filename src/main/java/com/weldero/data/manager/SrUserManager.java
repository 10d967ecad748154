/*
 * Singleton manager for user data. Each operation sends a request through the injected message
 * processor and writes the results into the local database through a DaoSession, then notifies the
 * matching SrResource content URI so observers can reload. The manager is also the HasModel target
 * of its own current-user adapter: setModel stores the loaded user, and the first non-null model
 * runs the runnables queued by queueToRunAfterUserLoads. Paged user-card syncs feed
 * insertUserList, which writes user rows with increasing ordinals, and page 0 clears the table
 * first. Privacy and location-sharing changes are written locally before the request is sent, and
 * the stored value is restored if the request fails. The inner adapter for other users serves the
 * database copy and refreshes it in the background when it is missing or was last requested more
 * than ten minutes ago.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.model.PostComment;
import com.weldero.api.v1.model.ProfilePhoto;
import com.weldero.api.v1.model.SrPost;
import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.model.SrProfileItem;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.model.UserContactsList;
import com.weldero.api.v1.request.user.AddPostCommentRequest;
import com.weldero.api.v1.request.user.GetFriendsInCommonRequest;
import com.weldero.api.v1.request.user.GetPostCommentsRequest;
import com.weldero.api.v1.request.user.GetThingsInCommonRequest;
import com.weldero.api.v1.request.user.GetUserContactsRequest;
import com.weldero.api.v1.request.user.GetUserPostsRequest;
import com.weldero.api.v1.request.user.GetUserRequest;
import com.weldero.api.v1.request.user.LikePostRequest;
import com.weldero.api.v1.request.user.RegisterUserRequest;
import com.weldero.api.v1.request.user.ReportUserRequest;
import com.weldero.api.v1.request.user.UnlikePostRequest;
import com.weldero.api.v1.request.user.UpdatePrivacyRequest;
import com.weldero.api.v1.response.user.GetFriendsInCommonResponse;
import com.weldero.api.v1.response.user.GetPostCommentsResponse;
import com.weldero.api.v1.response.user.GetThingsInCommonResponse;
import com.weldero.api.v1.response.user.GetUserPostsResponse;
import com.weldero.api.v1.response.user.GetUserResponse;
import com.weldero.api.v1.response.user.UpdatePrivacyResponse;
import com.weldero.api.v1.type.Privacy;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.user.ProfileRequest;
import com.weldero.api.v2.endpoint.usercards.UserCardsRequest;
import com.weldero.api.v2.endpoint.users.AlertBlockRequest;
import com.weldero.api.v2.endpoint.users.AlertRequest;
import com.weldero.api.v2.model.connection.CountItem;
import com.weldero.api.v2.model.usercards.UserCardList;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.StaticInjections;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbPostDao;
import com.weldero.data.dao.DbPostData;
import com.weldero.data.dao.DbUserDetailData;
import com.weldero.data.dao.DbUserRowData;
import com.weldero.data.model.DbPostModel;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.model.DbUserRowModel;
import com.weldero.data.query.SrResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Acts as its own HasModel target, so current-user reloads from mCurrentUserAdapter arrive in
 * setModel.
 */
@Singleton
public class SrUserManager extends AbstractSrManager implements HasModel<DbUserDetailModel> {
    private static final AndroidLogger Log = AndroidLogger.get(SrUserManager.class);
    private static final String GROUP_SECTION_ID = "1000";
    /**
     * Maps a user id to the time in milliseconds when a refresh for that user was last started. It
     * is static, so all OtherUserObjectAdapter instances share it. Entries are written in
     * startRefresh and read in isOtherUserStale.
     */
    private static Map<String, Long> sUserToLastRequestMap = new HashMap<>();
    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    private static final int USER_REQUEST_RATE_LIMIT_TIME = 10 * 60 * 1000;

    /**
     * Returns true only when the injected manager exists, its current user is loaded, and that
     * user's age is non-null and under 18. For example, an age of 17 gives true, while an age of
     * 18 or a null age gives false.
     */
    public static boolean isCurrentUserAMinor() {
        boolean isMinor = false;

        // Checks both the static manager and its loaded user. If either is null, a warning is
        // logged and the user is reported as not a minor.
        if (StaticInjections.userManager == null
            || StaticInjections.userManager.getCurrentUser() == null) {
            Log.w("Couldn't find current user");
        } else {
            Integer currentUserAge = StaticInjections.userManager.getCurrentUser().getAge();
            if (currentUserAge != null) {
                if (currentUserAge < 18) {
                    isMinor = true;
                }
            }
        }

        return isMinor;
    }

    @Inject
    public SrUserManager(Context context,
                         DaoMaster daoMaster,
                         Gson gson,
                         SrMessageProcessor messageProcessor,
                         SrLoginManager loginManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
    }

    /**
     * Written only in setModel. Read by getCurrentUser and queueToRunAfterUserLoads to decide
     * whether the user has loaded yet.
     */
    private DbUserDetailModel mCurrentUser;

    /**
     * Holds tasks waiting for the first non-null current user. setModel runs the list and then
     * clears it.
     */
    private List<Runnable> postLoadRunnables = new ArrayList<>();

    @Inject protected ProfileManager mProfileManager;
    @Inject protected ChatManager mChatManager;

    /**
     * Field initializers run after the super constructor returns, so the inherited context and
     * daoMaster are already set when the adapter is built here. Passing this routes every reload
     * of the current user into setModel.
     */
    private SimpleObjectAdapter<DbUserDetailModel> mCurrentUserAdapter = buildCurrentUserAdapter(this);

    @Override
    public void setModel(DbUserDetailModel model) {
        // Tasks run only when the model goes from null to non-null. Later updates do not replay
        // them, and neither does a null model. For example, loading user A once runs the queue,
        // and replacing A with B afterwards does not.
        boolean runTasks = model != null && mCurrentUser == null;
        mCurrentUser = model;
        if (runTasks) {
            for (Runnable r : postLoadRunnables) {
                // Each runnable is caught on its own, so one failing task is logged and the
                // remaining tasks still run.
                try {
                    r.run();
                } catch(Exception ex) {
                    Log.w(ex, "runnable failed to run");
                }
            }
            // Clearing after the run means each queued task runs at most once through this path.
            postLoadRunnables.clear();
        }
    }

    public SimpleObjectAdapter<DbUserDetailModel> buildCurrentUserAdapter(HasModel<DbUserDetailModel> target) {
        // Bound to the USER_ME URI, the same URI that insertUserDetail notifies. refreshModel
        // reloads the current user with a new session each time.
        return new SimpleObjectAdapter<DbUserDetailModel>(context, daoMaster, target, SrResource.USER_ME.getUri()) {
            @Override
            protected DbUserDetailModel refreshModel() {
                Log.v("Loading Current User object");
                return DbUserDetailModel.loadMe(daoMaster.newSession());
            }
        };
    }

    public SimpleObjectAdapter<DbUserDetailModel> buildOtherUserAdapter(
            HasModel<DbUserDetailModel> target, String userId, SimpleObjectAdapter.ObjectAdapterObserver observer) {
        // Each call returns a new adapter for one user id. The observer may be null, because every
        // notify helper checks for it.
        return new OtherUserObjectAdapter(target, userId, observer);
    }

    public SrUser updateCurrentUserAndCategoryValues(DaoSession daoSession, long updateTimestamp)
            throws SrMessageProcessingException {
        // Fetches the signed-in user's profile. Any processing exception is thrown before anything
        // is written locally.
        ProfileRequest profileRequest = new ProfileRequest(loginManager.getConfig());

        SrUser user = getMessageProcessor().processMessage(profileRequest);

        // A null user returns null without touching the database, the chat subscription, the
        // category values or the tracking properties.
        if (user == null) {
            Log.w("Null user");
            return null;
        } else {
            // The user detail row is written first. The chat subscription and profile category
            // values are then updated from the same SrUser inside the caller's session.
            DbUserDetailData dbUserData = insertUserDetail(daoSession, updateTimestamp, user);
            mChatManager.subscribeForSubscriptionId(user);
            mProfileManager.updateMyProfileCategoryValues(daoSession, user.getProfileItems());

            // Tracking properties are taken from the row that was just built, not reloaded from
            // the database.
            MixpanelUtil.setTrackingProperties(context, DbUserDetailModel.from(dbUserData));
            return user;
        }
    }

    public DbUserDetailData insertUserDetail(DaoSession daoSession, long updateTimestamp, SrUser user) {
        DbUserDetailData dbUserData = DbUserDetailModel.build(user, updateTimestamp);
        // A fixed id of 0 makes insertOrReplace overwrite the same row on every sync, so only one
        // current-user detail row is kept.
        dbUserData.setId(0L);
        dbUserData.set_state(11);
        daoSession.getDbUserDetailDao().insertOrReplace(dbUserData);
        // Notifying USER_ME lets the current-user adapter reload after the write.
        context.getContentResolver().notifyChange(SrResource.USER_ME.getUri(), null);
        return dbUserData;
    }

    public DbUserDetailModel syncOtherUser(DaoSession daoSession, String uid)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
        GetUserRequest request = new GetUserRequest(loginManager.getConfig(), uid);
        // FULL details are requested so the profile items used below are part of the response.
        request.withDetails(GetUserRequest.ProfileDetails.FULL);
        GetUserResponse resp = messageProcessor.processMessage(request);
        SrUser user = resp.getResults();
        // The current time becomes the row's update timestamp. Unlike insertUserDetail, no id is
        // set, and the row is stored through the model's save.
        DbUserDetailData dbUser = DbUserDetailModel.build(user, System.currentTimeMillis());

        dbUser.set_state(11);
        DbUserDetailModel returnModel = DbUserDetailModel.from(dbUser);
        returnModel.save(context, daoSession);

        List<SrProfileItem> items = user.getProfileItems();
        // Profile category values are updated only when the response includes profile items. A
        // null list is logged and skipped.
        if (items == null) {
            Log.w("Profile items is null");
        } else {
            mProfileManager.updateProfileCategoryValues(daoSession, user.getUserId(), user.getProfileItems());
        }

        return returnModel;
    }

    /**
     * Shared request setup for connection, category and name syncs.
     */
    private UserCardsRequest createBaseUserCardRequest(int page, String placeId, int limit) {
        UserCardsRequest userCardRequest = new UserCardsRequest(loginManager.getConfig());
        userCardRequest.setLimit(limit);

        // The page token is an item offset of limit * page, so page 2 with a limit of 20 sends 40.
        // Page 0 leaves the token unset.
        if (page > 0) {
            userCardRequest.setPageToken(limit * page);
        }

        // A null placeId and the value "distances" both leave the place filter unset.
        if (placeId != null) {
            if (!placeId.equals("distances")) {
                userCardRequest.setPlaceId(placeId);
            }
        }

        return userCardRequest;
    }

    /**
     * Synchronized on the manager, like syncQueryUsersForPage, so these two syncs never run at the
     * same time. Returns the number of rows written by insertUserList.
     */
    public synchronized int syncConnectionUsersForPage(final String connectionId, final int page, final String placeId, final int limit)
            throws SrMessageProcessingException {

        UserCardsRequest userCardsRequest = createBaseUserCardRequest(page, placeId, limit);
        userCardsRequest.setConnectionId(connectionId);

        UserCardList users = getMessageProcessor().processMessage(userCardsRequest);

        return insertUserList(users, page, placeId, connectionId, null, null, null);
    }

    public synchronized int syncQueryUsersForPage(
            final String query, final int page, final String placeId, final int limit)
            throws SrMessageProcessingException {
        // Builds its own request instead of calling createBaseUserCardRequest. The offset rule is
        // the same, but any non-null placeId is sent, including "distances".
        UserCardsRequest.Query userCardQueryRequest = new UserCardsRequest.Query(loginManager.getConfig());
        userCardQueryRequest.setQuery(query);
        userCardQueryRequest.setLimit(limit);
        if (page > 0) {
            userCardQueryRequest.setPageToken(limit * page);
        }

        if (placeId != null) {
            userCardQueryRequest.setPlaceId(placeId);
        }

        UserCardList users = getMessageProcessor().processMessage(userCardQueryRequest);

        return insertUserList(users, page, placeId, null, query, null, null);
    }

    public int syncCategoryValueUsersForPage(final String categoryValueId, final int page, final String placeId, final int limit)
        throws SrMessageProcessingException {
        UserCardsRequest userCardsRequest = createBaseUserCardRequest(page, placeId, limit);
        // The category value id is sent as the request's connection id. The rows are still tagged
        // with categoryValueId, not connectionId, in insertUserList.
        userCardsRequest.setConnectionId(categoryValueId);

        UserCardList users = getMessageProcessor().processMessage(userCardsRequest);

        return insertUserList(users, page, placeId, null, null, categoryValueId, null);
    }

    public int syncNameUsersForPage(final String name, final int page, final String placeId, final int limit)
        throws SrMessageProcessingException {
        UserCardsRequest userCardSearchRequest = createBaseUserCardRequest(page, placeId, limit);
        // The name becomes a search filter on the base request. Rows are tagged with it so they
        // can be told apart from other syncs.
        userCardSearchRequest.setName(name);

        UserCardList users = getMessageProcessor().processMessage(userCardSearchRequest);

        return insertUserList(users, page, placeId, null, null, null, name);
    }

    /**
     * Converts one page of users into user rows tagged with the given filter values, writes them
     * in a single bulk transaction, and returns the number of rows. An empty list returns 0,
     * although on page 0 the existing rows are still cleared.
     */
    public int insertUserList(List<? extends SrUser> users, int page, String placeId, String connectionId, String search, String categoryValueId, String name) {
        DaoSession daoSession = getDaoMaster().newSession();

        // On page 0 every user row is deleted, whatever filter it was written for, not just the
        // rows matching this call's tags.
        if (page == 0) {
            daoSession.getDbUserRowDao().deleteAll();
        }

        int previousOrdinal = -1;
        List<DbUserRowData> dbUsers = new ArrayList<>();

        for (int i = 0; i < users.size(); i++) {
            SrUser user = users.get(i);

            Integer ordinal = user.getDistance();

            // Ordinals are kept strictly increasing in list order. The server distance is used
            // unless it is missing or not larger than the previous ordinal. For example, distances
            // null, 5, 3, 7 become ordinals 0, 5, 6, 7.
            if (ordinal == null) {
                ordinal = previousOrdinal + 1;
            } else if (ordinal <= previousOrdinal) {
                ordinal = previousOrdinal + 1;
            }
            previousOrdinal = ordinal;

            // The timestamp is taken once per user, so rows in one batch may differ by a few
            // milliseconds.
            Long updateTimestamp = System.currentTimeMillis();
            DbUserRowData dbUser = DbUserRowModel.from(user, placeId, connectionId, search, categoryValueId, name, updateTimestamp, ordinal);
            dbUsers.add(dbUser);
        }

        int userCount = dbUsers.size();
        Log.d("Preparing to insert %d users", userCount);
        daoSession.getDbUserRowDao().insertOrReplaceInTx(dbUsers);
        // Both row and detail observers are notified, because the row data is built from the full
        // SrUser.
        notifyResourceUpdated(SrResource.USER_ROW, SrResource.USER_DETAIL);
        return userCount;
    }

    /**
     * Resolves the local user by primary key and then syncs that user's posts. A key with no local
     * row syncs nothing.
     */
    public void syncUserPosts(DaoSession daoSession, Long userFk)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
        // find the user
        DbUserDetailData dbUserData = daoSession.getDbUserDetailDao().load(userFk);
        if (dbUserData == null) {
            Log.w("No user found for %d", userFk);
            return;
        }

        // Delegates to the model overload. The post count it returns is discarded here.
        DbUserDetailModel user = DbUserDetailModel.from(dbUserData);
        syncUserPosts(daoSession, user);
    }

    /** syncs the user posts returning # of posts */
    public int syncUserPosts(DaoSession daoSession, DbUserDetailModel user)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
        // A null user fails before any request is sent.
        if (user == null) {
            throw new NullPointerException("User is required");
        }

        // load up from the server
        GetUserPostsRequest userPostReq =
                new GetUserPostsRequest(loginManager.getConfig(), user.getUserId());

        // The server fetch happens before the local delete, so a processing exception leaves the
        // user's existing posts untouched.
        GetUserPostsResponse response = messageProcessor.processMessage(userPostReq);
        List<SrPost> posts = response.getResults();

        // so we can bulk insert
        List<DbPostData> dbPosts = new ArrayList<>();

        for(SrPost post : posts) {
            // Each post is stamped with the current time and linked to the user's local id, not to
            // the server user id.
            DbPostData model = DbPostModel.parse(post, System.currentTimeMillis(), user.getId());
            dbPosts.add(model);
        }

        DbPostDao postDao = daoSession.getDbPostDao();

        // The old posts are deleted by the local user key just before the new list is inserted.
        int deleted = deleteUserPosts(user.getId());
        if(deleted >= 0)
            Log.v("Deleted %d posts", deleted);
        else
            Log.wtf("Error deleting: %d", deleted);

        postDao.insertOrReplaceInTx(dbPosts);

        // notify that posts were created
        context.getContentResolver().notifyChange(SrResource.POSTS.getUri(), null);

        return dbPosts.size();
    }

    /** deletes all the user posts, returns # deleted */
    private int deleteUserPosts(Long userId) {
        // Deletes rows whose UserFk column equals the given key. The key is bound as a string
        // argument, and userId must be non-null.
        return daoMaster.getDatabase().delete("DB_POST_DATA",
                String.format("%s=?", DbPostDao.Properties.UserFk.columnName),
                new String[]{userId.toString()});
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }

    /**
     * Adapter for a single non-current user, bound to the USER_DETAIL URI. It reports loading
     * progress to an optional observer.
     */
    private class OtherUserObjectAdapter extends SimpleObjectAdapter<DbUserDetailModel> {
        private final String mUserId;
        private final ObjectAdapterObserver mObserver;

        public OtherUserObjectAdapter(HasModel<DbUserDetailModel> target, String userId, ObjectAdapterObserver observer) {
            super(SrUserManager.this.context, SrUserManager.this.daoMaster, target, SrResource.USER_DETAIL.getUri());
            mUserId = userId;
            mObserver = observer;
        }

        @Override
        protected DbUserDetailModel refreshModel() {
            Log.v("Refreshing Model on [%s]", mUserId);
            DbUserDetailModel model = DbUserDetailModel.load(daoMaster.newSession(), mUserId);

            if (model == null) {
                Log.v("User was not in DB, fetching them", mUserId);
                startRefresh(mUserId);
            } else {
                if (isOtherUserStale(mUserId)) {
                    Log.v("Stale User [%s]", mUserId);
                    startRefresh(mUserId);
                } else {
                    Log.v("Found User [%s] in database", mUserId);
                    notifyFinished(mObserver);
                }
            }

            return model;
        }

        private void startRefresh(final String userId) {
            // The start callback is posted before the background work is queued.
            notifyStart(mObserver);

            ThreadUtil.bg(new RunnableCatcher(Log) {
                @Override
                protected void runAndThrow() throws Exception {
                    // The request time is recorded before the sync runs, so a failed fetch still
                    // counts. A stored user then will not be refreshed again for ten minutes,
                    // although a user missing from the database is fetched on every refresh.
                    sUserToLastRequestMap.put(userId, System.currentTimeMillis());
                    // The sync runs on a background thread with a new session, and success is
                    // reported to the observer.
                    syncOtherUser(daoMaster.newSession(), userId);
                    notifyFinished(mObserver);
                }

                @Override
                protected void onFailure(Throwable tr) throws Exception {
                    Log.w(tr, "Failed to load user");
                    notifyError(mObserver);
                }
            });
        }

        /**
         * All three notify helpers do nothing for a null observer. Otherwise they post to the main
         * handler, so observer callbacks run on the main thread even when called from the
         * background runnable.
         */
        private void notifyError(final ObjectAdapterObserver observer) {
            if (observer != null) {
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        observer.onErrorLoading();
                    }
                });
            }
        }

        private void notifyStart(final ObjectAdapterObserver observer) {
            if (observer != null) {
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        observer.onStartLoading();
                    }
                });
            }
        }

        private void notifyFinished(final ObjectAdapterObserver observer) {
            if (observer != null) {
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        observer.onFinishLoading();
                    }
                });
            }
        }

        public boolean isOtherUserStale(String userId) {
            // A missing entry means no refresh has been started for this user since the class
            // loaded. For example, a last request four minutes ago is fresh, and one eleven
            // minutes ago is stale.
            Long lastRequestTimestamp = sUserToLastRequestMap.get(userId);
            return lastRequestTimestamp == null ||
                    System.currentTimeMillis() - lastRequestTimestamp > USER_REQUEST_RATE_LIMIT_TIME;
        }
    }

    /**
     * Blocking lookup: the database is checked first, then the server on the calling thread.
     * Staleness is not checked. A processing failure is logged and yields null.
     */
    public DbUserDetailModel getUser(String uid) {
        DbUserDetailModel model = DbUserDetailModel.load(daoMaster.newSession(), uid);
        if (model == null) {
            try {
                model = syncOtherUser(daoMaster.newSession(), uid);
            } catch (com.weldero.api.v1.exceptions.SrMessageProcessingException e) {
                Log.wtf(e, "Failed to get user");
                model = null;
            }
        }
        return model;
    }

    /**
     * Null until the current-user adapter has delivered a model through setModel.
     */
    public DbUserDetailModel getCurrentUser() {
        return mCurrentUser;
    }

    public void sendLikePostRequest(DbPostModel model)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {

        LikePostRequest request = new LikePostRequest(loginManager.getConfig(),
                model.getSocialNetworkType(), model.getPostId());

        // The local update runs only if the request returns without throwing.
        messageProcessor.processMessage(request);
        model.updateAfterLiked(context, daoMaster.newSession());
    }

    public void sendUnlikePostRequest(DbPostModel model)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
        UnlikePostRequest request = new UnlikePostRequest(loginManager.getConfig(),
                model.getSocialNetworkType(), model.getPostId());

        messageProcessor.processMessage(request);
        model.updateAfterLiked(context, daoMaster.newSession());
    }

    public List<PostComment> getPostComments(SocialNetworkType type, String postId)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
        GetPostCommentsRequest request = new GetPostCommentsRequest(loginManager.getConfig(), type, postId);
        // Comments come straight from the server. Nothing is cached locally.
        GetPostCommentsResponse response = messageProcessor.processMessage(request);
        return response.getResults();
    }

    public void addPostComment(SocialNetworkType networkType, String postId, String message)
        throws com.weldero.api.v1.exceptions.SrMessageProcessingException {

        AddPostCommentRequest addPostCommentRequest = new AddPostCommentRequest(loginManager.getConfig(), networkType, postId, message);
        messageProcessor.processMessage(addPostCommentRequest);
    }

    public void updateContacts(List<SocialNetworkType> socialNetworkList, String search)
        throws com.weldero.api.v1.exceptions.SrMessageProcessingException {

        GetUserContactsRequest getUserContactsRequest = new GetUserContactsRequest(loginManager.getConfig());
        getUserContactsRequest.setSearch(search);

        UserContactsList userContactList = (UserContactsList) messageProcessor.processMessage(getUserContactsRequest).getResults();

        userContactList.getContactList();
    }

    public void updatePrivacySettings(SrPrivacySetting srPrivacySetting)
        throws com.weldero.api.v1.exceptions.SrMessageProcessingException {

        UpdatePrivacyRequest updatePrivacyRequest = new UpdatePrivacyRequest(loginManager.getConfig(), srPrivacySetting);
        // The server is updated first. Only after that succeeds is the stored current user changed
        // and saved.
        messageProcessor.processMessage(updatePrivacyRequest);

        DbUserDetailModel user = DbUserDetailModel.loadMe(daoMaster.newSession());
        user.getSrUser().setPrivacyDetails(srPrivacySetting);
        user.save(daoMaster.newSession());
    }

    public void updateShareLocation(Privacy privacy, boolean shareLocation)
        throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
        // A minor's request to share location is turned into false, with a toast on the main
        // thread, before anything is stored or sent.
        if (SrUserManager.isCurrentUserAMinor() && shareLocation) {
            SrNotificationManager.toastOnMain(context, "You must be at least 18 years old to share exact location.");
            shareLocation = false;
        }
        // The local value is written before the request, and the returned value is kept to restore
        // later. If the returned value equals the requested one, the method returns without
        // sending a request.
        Boolean revertValue = updateLocalShareLocation(privacy, shareLocation, -1);

        if (revertValue == null) {
            Log.w("No revert value");
        } else {
            if (revertValue.equals(shareLocation)) {
                Log.d("Not updatating share location, already %s", shareLocation);
                return;
            }
        }

        SrPrivacySetting srPrivacySetting = new SrPrivacySetting();
        srPrivacySetting.setPermission(privacy, SrPrivacySetting.Permission.LOCATION, shareLocation);
        UpdatePrivacyRequest updatePrivacyRequest = new UpdatePrivacyRequest(loginManager.getConfig(), srPrivacySetting);

        // On a processing failure the kept value is written back locally with a different state
        // argument, and the exception is rethrown to the caller.
        try {
            UpdatePrivacyResponse updatePrivacyResponse = messageProcessor.processMessage(updatePrivacyRequest);
        } catch (com.weldero.api.v1.exceptions.SrMessageProcessingException e) {
            Log.e(e, "Failed to update share location");

            if (revertValue != null) {
                updateLocalShareLocation(privacy, revertValue, 2);
            }

            throw e;
        }
    }

    public void updatePrivacy(Privacy privacy) {
        // Changes the stored privacy at once and sends the request on a background thread, so the
        // method returns before the server answers. An identical previous value returns early,
        // before tracking or any request.
        final Privacy revertPrivacy = updateLocalPrivacy(privacy, -1);

        if(revertPrivacy == null) {
            Log.w("No revert privacy");
        } else if(revertPrivacy == privacy) {
            Log.d("Not updating identical privacy");
            return;
        }

        MixpanelUtil.onPrivacyChanged(privacy);
        ThreadUtil.bg(new RunnableCatcher(Log){
            @Override
            protected void runAndThrow() throws Exception {
                SrPrivacySetting srPrivacySetting = new SrPrivacySetting();
                srPrivacySetting.setPrivacy(privacy);
                UpdatePrivacyRequest updatePrivacyRequest = new UpdatePrivacyRequest(loginManager.getConfig(), srPrivacySetting);
                // On failure the earlier privacy is written back and the exception is rethrown
                // into RunnableCatcher. If there was no earlier value, updateLocalPrivacy only
                // logs the null.
                try {
                    messageProcessor.processMessage(updatePrivacyRequest);

                    Log.i("Privacy updated to: %s", privacy.toString());
                } catch(com.weldero.api.v1.exceptions.SrMessageProcessingException ex) {
                    Log.e(ex, "Failed to set privacy");
                    updateLocalPrivacy(revertPrivacy, 2);
                    throw ex;
                }
            }
        });
    }

    /**
     * A missing current user returns false rather than null. A call from updateShareLocation
     * asking to turn sharing off then matches and stops without a request.
     */
    private Boolean updateLocalShareLocation(Privacy privacy, boolean shareLocation, int dataState) {
        DaoSession session = daoMaster.newSession();
        Log.i("Updating Location sharing to: %s", shareLocation);
        DbUserDetailModel user = DbUserDetailModel.loadMe(session);
        if(user == null) {
            Log.w("user null");
            return false;
        } else {
            return user.updatePermission(context, daoMaster.newSession(),
                    privacy, SrPrivacySetting.Permission.LOCATION, shareLocation, dataState);
        }
    }

    /**
     * Returns the result of the model's updatePrivacy. It returns null when the new value is null
     * or no current user is stored.
     */
    private Privacy updateLocalPrivacy(Privacy newPrivacy, int dataState) {
        if(newPrivacy == null) {
            Log.w("Can't update to null");
        } else {
            DaoSession session = daoMaster.newSession();
            Log.i("Updating privacy to: %s", newPrivacy.toString());
            DbUserDetailModel user = DbUserDetailModel.loadMe(session);
            if(user == null) {
                Log.w("user null");
            } else {
                return user.updatePrivacy(context, session, newPrivacy, dataState);
            }
        }

        return null;
    }

    public void registerUser(String emailAddress, String phone) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
        RegisterUserRequest registerUserRequest = new RegisterUserRequest(loginManager.getConfig(), emailAddress, phone);
        messageProcessor.processMessage(registerUserRequest);
    }

    public void reportPhoto(String userId, ProfilePhoto profilePhoto, ReportUserRequest.ReportReason reason)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
        // Reports an image, identified by the photo's id, using the given reason.
        ReportUserRequest reportUserRequest = new ReportUserRequest(loginManager.getConfig(), userId, ReportUserRequest.ReportType.IMAGE, reason, profilePhoto.getPhotoId());
        getMessageProcessor().processMessage(reportUserRequest);
    }

    public List<SrProfileItem> getThingsInCommon(String userId)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
        GetThingsInCommonRequest getThingsInCommonRequest = new GetThingsInCommonRequest(loginManager.getConfig(), userId);
        // Returns the server's result list directly without storing it.
        GetThingsInCommonResponse getThingsInCommonResponse = getMessageProcessor().processMessage(getThingsInCommonRequest);
        return getThingsInCommonResponse.getResults();
    }

    public List<SrUser> getFriendsInCommon(String userId)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
        GetFriendsInCommonRequest getFriendsInCommonRequest = new GetFriendsInCommonRequest(loginManager.getConfig(), userId);
        GetFriendsInCommonResponse getFriendsInCommonResponse = getMessageProcessor().processMessage(getFriendsInCommonRequest);
        List<SrUser> srUsers = getFriendsInCommonResponse.getResults();
        return srUsers;
    }

    /**
     * Synchronized, so the check of mCurrentUser and the queueing happen together. A loaded user
     * makes the runnable run at once on the caller's thread, and a null runnable is ignored.
     */
    public synchronized void queueToRunAfterUserLoads(Runnable runnable) {
        if(runnable != null) {
            if (mCurrentUser != null) {
                Log.v("Running now");
                runnable.run();
            } else {
                Log.v("queue to run afterwards");
                postLoadRunnables.add(runnable);
            }
        }
    }

    /**
     * Inserts every place list of each count. Only the first list is written as page 0, so the
     * user rows are cleared once before writing.
     */
    public void insertPreloadedCountUsers(List<CountItem> countItems) {

        if (countItems == null || countItems.isEmpty()) {
            Log.w("No Counts to insert Preloaded Users");
            return;
        }

        // Set to false after the first list is inserted, so only that list passes page 0 and
        // triggers the row clear. Later lists use page 1, which here only means do not clear. Keys
        // come from a HashMap, so which place is inserted first is not fixed.
        boolean clearRows = true;
        for (CountItem countItem: countItems) {
            HashMap<String, CountItem.UserList> placeToUserListMap = countItem.getUsers();

            // Counts with no user lists are skipped and do not clear the flag.
            if (placeToUserListMap == null || placeToUserListMap.isEmpty()) {
                Log.v("No Users for Count [%s]", countItem.getLabel());
                continue;
            }

            for (String placeId: placeToUserListMap.keySet()) {
                if (placeId.equals("distances")) {
                    CountItem.UserList userList = countItem.getUsers().get("distances");
                    // Rows are tagged with the count's connection id and the place key. No query,
                    // category or name tag is set.
                    SrUserManager.this.insertUserList(userList.getUsers(), clearRows ? 0 : 1, "distances", countItem.getConnectionId(), null, null, null);
                } else {
                    CountItem.UserList userList = countItem.getUsers().get(placeId);
                    SrUserManager.this.insertUserList(userList.getUsers(), clearRows ? 0 : 1, placeId, countItem.getConnectionId(), null, null, null);
                }
                clearRows = false;
            }
        }
    }

    /**
     * The alert is posted to the server first. The stored user's alert flag is set only if the
     * request returns without throwing.
     */
    public void postAlert(String userId) throws SrMessageProcessingException {
        AlertRequest.Post postAlertRequest = new AlertRequest.Post(loginManager.getConfig(), userId);
        getMessageProcessor().processMessage(postAlertRequest);

        DbUserDetailModel userDetailModel = DbUserDetailModel.load(daoMaster.newSession(), userId);
        userDetailModel.saveIsAlert(daoMaster.newSession(), true);
    }

    /**
     * Clears the same alert flag that postAlert sets, again after the request succeeds.
     */
    public void deleteAlert(String userId) throws SrMessageProcessingException {
        AlertRequest.Delete deleteAlertRequest = new AlertRequest.Delete(loginManager.getConfig(), userId);
        getMessageProcessor().processMessage(deleteAlertRequest);

        DbUserDetailModel userDetailModel = DbUserDetailModel.load(daoMaster.newSession(), userId);
        userDetailModel.saveIsAlert(daoMaster.newSession(), false);
    }

    /**
     * The block works like postAlert but writes the separate do-not-alert flag.
     */
    public void postBlockAlert(String userId) throws SrMessageProcessingException {
        AlertBlockRequest.Post postBlockAlertRequest = new AlertBlockRequest.Post(loginManager.getConfig(), userId);
        getMessageProcessor().processMessage(postBlockAlertRequest);

        DbUserDetailModel userDetailModel = DbUserDetailModel.load(daoMaster.newSession(), userId);
        userDetailModel.saveIsDoNotAlert(daoMaster.newSession(), true);
    }

    /**
     * Clears the do-not-alert flag after the server request succeeds.
     */
    public void deleteBlockAlert(String userId) throws SrMessageProcessingException {
        AlertBlockRequest.Delete deleteBlockAlertRequest = new AlertBlockRequest.Delete(loginManager.getConfig(), userId);
        getMessageProcessor().processMessage(deleteBlockAlertRequest);

        DbUserDetailModel userDetailModel = DbUserDetailModel.load(daoMaster.newSession(), userId);
        userDetailModel.saveIsDoNotAlert(daoMaster.newSession(), false);
    }

}
