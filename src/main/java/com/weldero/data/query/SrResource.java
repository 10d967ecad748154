/*
 * Lists the content resources the data layer serves, giving each one an index, a content-URI path,
 * the entity class its rows map to, the SrQuery subclass that handles it and an optional intent
 * key. fromIntentUri maps an incoming URI to a constant through a lookup table of intent keys that
 * it builds on first use. getQueryHelper creates the handler for a constant and injects its
 * dependencies from the application's object graph. getUri turns the stored path into a content
 * URI.
 */
package com.weldero.data.query;

import android.content.Context;
import android.net.Uri;

import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrAndroidRuntimeException;
import com.weldero.data.DbEntity;
import com.weldero.data.dao.DbActivityRecogData;
import com.weldero.data.dao.DbCategoryData;
import com.weldero.data.dao.DbCategoryValSearchData;
import com.weldero.data.dao.DbCategoryValueUserData;
import com.weldero.data.dao.DbChatConversationData;
import com.weldero.data.dao.DbChatData;
import com.weldero.data.dao.DbChatMessageData;
import com.weldero.data.dao.DbConnectionData;
import com.weldero.data.dao.DbContactData;
import com.weldero.data.dao.DbCountElementData;
import com.weldero.data.dao.DbDeprChatMessageData;
import com.weldero.data.dao.DbGroupData;
import com.weldero.data.dao.DbLocationData;
import com.weldero.data.dao.DbLoginData;
import com.weldero.data.dao.DbPlaceData;
import com.weldero.data.dao.DbPostData;
import com.weldero.data.dao.DbProfileCategoryValueData;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.dao.DbSearchItemData;
import com.weldero.data.dao.DbSyncData;
import com.weldero.data.dao.DbUserDetailData;
import com.weldero.data.dao.DbUserRequestData;
import com.weldero.data.dao.DbUserRowData;

import java.util.HashMap;

public enum SrResource {

    /**
     * Indices come from incrementing the shared counter SrQuery.iRes in declaration order, so
     * inserting or reordering constants shifts every later index.
     */
    NO_MATCH(SrQuery.iRes++, "", null, null, ""),
    LOGIN(SrQuery.iRes++, "login", DbLoginData.class, SrQuery.class, "user_login"),
    /**
     * A null intent key keeps a constant out of the fromIntentUri table, so no intent URI can
     * select it.
     */
    USER_ROW(SrQuery.iRes++, "user_row", DbUserRowData.class, QueryUserRow.class, null),
    USER_DETAIL(SrQuery.iRes++, "user_detail", DbUserDetailData.class, QueryUserRow.class, "users"),
    /**
     * Shares its entity and handler classes with USER_DETAIL and differs only in path and intent
     * key.
     */
    USER_ME(SrQuery.iRes++, "user_me", DbUserDetailData.class, QueryUserRow.class, "me"),
    POSTS(SrQuery.iRes++, "posts", DbPostData.class, QueryPosts.class, null),
    CONNECTIONS(SrQuery.iRes++, "connections", DbConnectionData.class, SrQuery.class, "connection"),
    SYNC(SrQuery.iRes++, "sync", DbSyncData.class, SrQuery.class, "sync"),
    CHAT_CONVO(SrQuery.iRes++, "chat_convo", DbChatConversationData.class, SrQueryChats.class, "conversation"),
    DEPR_CHAT_MESSAGE(SrQuery.iRes++, "chat_msg", DbDeprChatMessageData.class, SrQueryChats.class, "message"),
    /**
     * Handled by SrQueryRequests, whose preProcess and postProcess expect this resource only.
     */
    USER_REQUESTS(SrQuery.iRes++, "requests", DbUserRequestData.class, SrQueryRequests.class, "request"),
    CONTACTS(SrQuery.iRes++, "contacts", DbContactData.class, SrQueryContacts.class, null),
    PLACES(SrQuery.iRes++, "places", DbPlaceData.class, SrQueryPlaces.class, "places"),
    ACTIVITY_RECOG(SrQuery.iRes++, "activity_recog", DbActivityRecogData.class, SrQuery.class, null),
    LOCATIONS(SrQuery.iRes++, "location", DbLocationData.class, SrQueryPlaces.class, null),
    COUNT(SrQuery.iRes++, "count", DbCountElementData.class, SrQueryCountElements.class, "counts"),
    COUNT_SCREEN(SrQuery.iRes++, "count_screen", DbCountElementData.class, SrQueryCountElements.class, null),
    RANGE(SrQuery.iRes++, "range", DbRangeData.class, SrQuery.class, null),
    CATEGORY(SrQuery.iRes++, "category", DbCategoryData.class, SrQueryCategory.class, null),
    CAT_VAL_SEARCH(SrQuery.iRes++, "cat_val_search", DbCategoryValSearchData.class, SrQueryCategoryValues.class, null),
    CAT_VAL_USER(SrQuery.iRes++, "cat_val_user", DbCategoryValueUserData.class, SrQueryCategoryValues.class, null),
    GROUPS(SrQuery.iRes++, "groups", DbGroupData.class, SrQueryGroups.class, null),
    SEARCH_ITEM(SrQuery.iRes++, "search_item", DbSearchItemData.class, QuerySearchItem.class, null),
    PROFILE_CAT_VAL(SrQuery.iRes++, "profile_cat_val", DbProfileCategoryValueData.class, QueryProfileCategoryValue.class, null),
    CHAT(SrQuery.iRes++, "chat", DbChatData.class, QueryChat.class, null),
    CHAT_MESSAGE(SrQuery.iRes++, "chat_message", DbChatMessageData.class, QueryChatMessage.class, null);

    /**
     * Built on the first call to fromIntentUri and then kept for the life of the class.
     */
    private static HashMap<String, SrResource> resourceHashMap;
    private static final AndroidLogger Log = AndroidLogger.get(SrResource.class);

    public static SrResource fromIntentUri(Uri uri) {
        // Keys are the intent keys, not the paths, so for instance "request" points to
        // USER_REQUESTS.
        if (null == resourceHashMap) {
            resourceHashMap = new HashMap<>();
            for(SrResource r : values()) {
                if(null != r.getIntentUriPath()) {
                    resourceHashMap.put(r.getIntentUriPath(), r);
                }
            }
        }
        if(null != uri.getHost() && resourceHashMap.containsKey(uri.getHost())) {
            return resourceHashMap.get(uri.getHost());
        }
        for (String segment : uri.getPathSegments()) {
            if(resourceHashMap.containsKey(segment)) {
                return resourceHashMap.get(segment);
            }
        }
        Log.d("No match found in URI defaulting to count");
        // A URI with no matching host or segment yields NO_MATCH rather than null.
        return NO_MATCH;
    }

    /**
     * The index is the counter value taken at declaration, and the path is the segment appended
     * after the content authority.
     */
    protected final int index;
    protected final String path;
    private final Class<? extends DbEntity> resultClass;
    private final Class<? extends SrQuery> helperClass;
    private final String queryUri;
    private final String intentUriPath;

    SrResource(int index, String path, Class<? extends DbEntity> resultClass,
               Class<? extends SrQuery> helperClass, String intentUriPath) {
        this.index = index;
        this.path = path;
        this.resultClass = resultClass;
        this.helperClass = helperClass;
        this.intentUriPath = intentUriPath;
        // "*" and "#" in the path become string and number format placeholders
        this.queryUri = ("content://com.weldero.data/" + this.path).replace("*", "%s")
                .replace("#", "%d");
    }

    public Uri getUri() {
        // Parses the template as stored, without filling any placeholder.
        return Uri.parse(queryUri);
    }

    public Class<? extends DbEntity> getResultClass() {
        return resultClass;
    }

    public SrQuery getQueryHelper(Context context) {
        try {
            // Needs an accessible no-argument constructor, and its absence surfaces as the runtime
            // exceptions below. NO_MATCH has no handler class, so it would fail here.
            SrQuery helper = helperClass.newInstance();
            // Fills @Inject fields, such as SrQueryRequests' request manager, before the helper is
            // returned.
            SrApplication.getObjectGraph(context).inject(helper);
            Log.v("SrResource: %d %s %s %s %s", index, path, queryUri, helperClass.getSimpleName(), helper.getClass().getSimpleName());
            return helper;
        } catch (InstantiationException e) {
            throw new SrAndroidRuntimeException("No arg constructor required", e);
        } catch (IllegalAccessException e) {
            throw new SrAndroidRuntimeException("Cannot access constructor", e);
        }
    }

    public String getIntentUriPath() {
        return intentUriPath;
    }

    public String getPath() {
        return path;
    }
}
