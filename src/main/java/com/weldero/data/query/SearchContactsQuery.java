/*
 * Describes a contact search: a search string plus the social networks to look in. The static
 * helpers encode this as selection args, and parseFromInputArgs decodes them again into an
 * instance. The instance then produces the SQL selection, args and sort order for the contacts
 * table. A single static throttle, keyed on the search string and shared by every instance, limits
 * how often update starts a background refresh through SrContactsManager.
 */
package com.weldero.data.query;

import android.content.ContentResolver;
import android.text.TextUtils;

import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbContactDao;
import com.weldero.data.manager.SrContactsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SearchContactsQuery {

    private static final AndroidLogger Log = AndroidLogger.get(SearchContactsQuery.class);
    /**
     * A refresh for the same search string is allowed at most once per 500 ms.
     */
    private static final int THROTTLE_FREQUENCY = 500;
    private static final QueryThrottle<String> THROTTLE = new QueryThrottle<String>(Log, THROTTLE_FREQUENCY);

    public List<SocialNetworkType> mSocialNetworkList = new LinkedList<SocialNetworkType>();
    public String mQuery = "";
    
    /**
     * Null inputs become an empty network list and an empty search. The result is the numeric
     * value of each network in list order, followed by the search. For example, two networks with
     * values 3 and 5 and the search "bob" give {"3","5","bob"}.
     */
    public static String[] argsForSearch(List<SocialNetworkType> socialNetworkTypeList, String search) {
        if (socialNetworkTypeList == null) {
            socialNetworkTypeList = new LinkedList<SocialNetworkType>();
        }
        
        if (search == null) {
            search = "";
        }
        
        return createArgsWithSearch(socialNetworkTypeList, search);
    }
    
    private static String[] createArgsWithSearch(List<SocialNetworkType> socialNetworkTypeList, String search) {
        List<String> args = new ArrayList<String>(Arrays.asList(createArgsForSocialNetworks(socialNetworkTypeList)));
        
        args.add(search);
        
        return args.toArray(new String[args.size()]);
    }

    private static String[] createArgsForSocialNetworks(List<SocialNetworkType> socialNetworkTypeList) {
        String[] args = new String[socialNetworkTypeList.size()];
        for (int i = 0; i < args.length; i++) {
            SocialNetworkType networkType = socialNetworkTypeList.get(i);
            args[i] = getStringValueOfNetworkType(networkType);
        }

        return args;
    }

    private static String getStringValueOfNetworkType(SocialNetworkType networkType) {
        return Integer.valueOf(networkType.getValue()).toString();
    }

    /**
     * Null or empty args yield an instance with an empty query and an empty network list. The
     * first arg becomes the query only if it does not parse as a network type. Every arg that does
     * parse, the first included, is added to the network list.
     */
    public static SearchContactsQuery parseFromInputArgs(String[] selectionArgs) {
        SearchContactsQuery searchContactsQuery = new SearchContactsQuery();
        if (selectionArgs == null || selectionArgs.length == 0) {
            return searchContactsQuery;
        }

        String query = selectionArgs[0];
        if (getNetworkTypeFromArg(query) == null) {
            searchContactsQuery.setQuery(query);
        }

        for (String singleArg : selectionArgs) {
            SocialNetworkType networkType = getNetworkTypeFromArg(singleArg);
            if (networkType != null) {
                searchContactsQuery.getSocialNetworkList().add(networkType);
            }
        }

        return searchContactsQuery;
    }

    /**
     * Text that is not an integer gives null here. Otherwise the decision is left to
     * SocialNetworkType.typeForInteger.
     */
    public static SocialNetworkType getNetworkTypeFromArg(String singleArg) {
        Integer integerValue; 
        try {
            integerValue = Integer.parseInt(singleArg);
        } catch (NumberFormatException e) {
            return null;
        }

        return SocialNetworkType.typeForInteger(integerValue);
    }

    public static QueryThrottle getThrottle() {
        return THROTTLE;
    }

    /**
     * A null or empty query maps to "", so all blank searches share one throttle entry.
     */
    public String getKey() {
        return TextUtils.isEmpty(mQuery) ? "" : mQuery;
    }

    public String getSelection() {
        // An empty list is replaced by one holding WELDERO. This mutates the field, so
        // getSelection must run before getSelectionArgs for the placeholder count to match the
        // args.
        if (mSocialNetworkList == null || mSocialNetworkList.isEmpty()) {
            mSocialNetworkList = new LinkedList<SocialNetworkType>();
            mSocialNetworkList.add(SocialNetworkType.WELDERO);
        }
        
        // This produces one placeholder per network, for example "<SocialNetworkType> IN (?,?)"
        // for two networks.
        String socialNetworkSelection = String.format(DbContactDao.Properties.SocialNetworkType.columnName + " IN (%s)", 
                SrKeyedQuery.createNPlaceholders(mSocialNetworkList.size()));
        
        return  DbContactDao.Properties.Search.columnName + "= ? AND "
                + socialNetworkSelection;
    }

    /**
     * The order is the query first and then each network value. It matches the Search placeholder
     * followed by the IN list built in getSelection.
     */
    public String[] getSelectionArgs() {
        List<String> args = new ArrayList<String>();
        args.add(getQuery());
        
        if (mSocialNetworkList != null) {
            for (SocialNetworkType networkType : mSocialNetworkList) {
                args.add(getStringValueOfNetworkType(networkType));
            }
        }
        
        return args.toArray(new String[args.size()]);
    }

    public String getSortOrder() {
        return DbContactDao.Properties.LastName.columnName + " ASC";
    }

    /**
     * This only starts a refresh and records no time. Repeated calls keep passing until something
     * calls putThrottle for this key.
     */
    public void updateIfStale(final SrContactsManager contactsManager) {
        if (shouldUpdate()) {
            update(contactsManager);
        }
    }
    
    public boolean shouldUpdate() {
        return THROTTLE.shouldUpdate(getKey());
    }
    
    /**
     * The time is stamped as soon as the background task is scheduled, not when it finishes.
     */
    public void updateAndCreateThrottle(final SrContactsManager contactsManager) {
        update(contactsManager);
        getThrottle().putThrottle(getKey(), System.currentTimeMillis());
    }
    
    /**
     * This runs on a background thread through ThreadUtil.bg. SrMessageProcessingException is
     * logged here; any other exception leaves runAndThrow and is handled by RunnableCatcher.
     */
    public void update(final SrContactsManager contactsManager) {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                try {
                    contactsManager.processSearchContacts(getQuery());
                } catch (SrMessageProcessingException e) {
                    Log.e("SearchContactsQuery failed to update", e);
                }
            }
        });
    }

    /**
     * The delete carries no selection. The args are built from the instance's current network list
     * and query, in the argsForSearch format.
     */
    public void deleteAll(final ContentResolver contentResolver, String search) {
        contentResolver.delete(SrResource.CONTACTS.getUri(), null, 
                argsForSearch(getSocialNetworkList(), getQuery()));
    }

    public List<SocialNetworkType> getSocialNetworkList() {
        return mSocialNetworkList;
    }

    public void setSocialNetworkList(List<SocialNetworkType> socialNetworkList) {
        mSocialNetworkList = socialNetworkList;
    }

    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String query) {
        mQuery = query;
    }
    
}
