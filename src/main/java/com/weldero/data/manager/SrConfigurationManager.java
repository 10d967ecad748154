/*
 * Stores one server-controlled flag, whether to show join groups, in the app's default shared
 * preferences. syncConfig builds a configuration request from the login manager's config, sends it
 * through the inherited message processor, and passes the returned configuration to
 * storeConfigInSharedPrefs, which writes the flag through setShowJoinGroups. shouldShowJoinGroups
 * reads the flag back and reports false until a value has been stored.
 */
package com.weldero.data.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v2.endpoint.users.SrConfigurationRequest;
import com.weldero.api.v2.model.SrConfiguration;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrConfigurationManager extends AbstractSrManager {
    //~ Instance fields --------------------------------------------------------

    private final SharedPreferences mPreferences;

    //~ Constructors -----------------------------------------------------------

    @Inject public SrConfigurationManager(final Context context, final DaoMaster daoMaster, final Gson gson, final SrMessageProcessor messageProcessor,
                                          final SrLoginManager loginManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
        // The preferences handle is fetched once here and reused by every read and write of the
        // flag.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static final AndroidLogger Log = AndroidLogger.get(SrConfigurationManager.class);

    @Override protected AndroidLogger log() {
        return null;
    }

    //~ Methods ----------------------------------------------------------------

    public static final String KEY_SHOW_JOIN_GROUPS = "show_join_groups";
    public boolean shouldShowJoinGroups() {
        // Returns false when the key has never been written, so join groups stay hidden before the
        // first successful sync.
        return mPreferences.getBoolean(KEY_SHOW_JOIN_GROUPS, false);
    }

    public boolean setShowJoinGroups(Boolean showGroup) {
        Log.v("Show Group?: %s", showGroup);
        // showGroup must be non-null because putBoolean takes a primitive. commit writes
        // synchronously and returns whether the write succeeded.
        return mPreferences.edit().putBoolean(KEY_SHOW_JOIN_GROUPS, showGroup).commit();
    }

    public void syncConfig() throws Exception {
        // Any exception from building or processing the request propagates before anything is
        // stored, so the previous flag value stays in place.
        SrConfigurationRequest config_request = new SrConfigurationRequest(this.getLoginManager().getConfig());
        SrConfiguration config = this.getMessageProcessor().processMessage(config_request);
        storeConfigInSharedPrefs(config);
    }

    public void storeConfigInSharedPrefs(SrConfiguration config) {
        // Store parameters in Shared Preferences for use by app
        if (config != null) {
            // A null config leaves the stored flag untouched, while a config whose groups value is
            // null stores false.
            setShowJoinGroups(config.getGroups() == null ? false : config.getGroups());
        }
    }
}
