/*
 * Converts an incoming push notification Bundle into a GCM data record, persists it, and lazily
 * parses its app_data JSON into a typed message chosen by the push type. The Bundle factory
 * normalises the creation time and stores the rest of the bundle as text, without app_data, which
 * is kept in its own column. getMessage caches its parse result until reset clears it.
 */
package com.weldero.data.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.StaticInjections;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbGcmDao;
import com.weldero.data.dao.DbGcmData;
import com.weldero.data.gcm.BaseGcmMessage;
import com.weldero.data.gcm.GcmAlertMessage;
import com.weldero.data.gcm.GcmMsgGetChat;
import com.weldero.data.gcm.GcmRequestMessage;

public class DbGcmModel extends AbstractDbModel<DbGcmData> {

    public static final String TYPE_GET_ALERTS = "getuseralerts";
    public static final String TYPE_CHAT_MESSAGE = "getchatmessages";
    public static final String TYPE_UPDATE_LOCATION = "updatelocation";
    public static final String TYPE_REQUEST_PROFILE = "getprofile";
    public static final String TYPE_REQUEST_FRIEND = "rqeuestfriend";
    public static final String TYPE_GET_REQUESTS = "getrequests";

    private static final AndroidLogger Log = AndroidLogger.get(DbGcmModel.class);

    public static DbGcmModel from(final DbGcmData gcmData) {
        if (gcmData == null)
            return null;

        return new DbGcmModel(gcmData);
    }

    public static DbGcmModel from(Bundle bundle) {

        if (bundle == null)
            return null;

        Log.i("Notification bundle:\n%s", bundle.toString());

        final String from = bundle.getString("from", null);
        final String type = bundle.getString("push_type", null);

        // created_on can arrive as a String or a Long. Any other type leaves it at 0.
        Object createdOnVal = bundle.get("created_on");
        Long createdOn = 0L;

        if (createdOnVal instanceof String) {
            if (TextUtils.isEmpty(createdOnVal.toString())) {
                Log.w("created_on was empty string");
            }
            else {
                Log.v("created_on was string");
                // Long.decode also accepts hex and octal forms. Non-numeric text throws a
                // NumberFormatException.
                createdOn = Long.decode(createdOnVal.toString());
            }
        }
        else if (createdOnVal instanceof Long) {
            createdOn = (Long) createdOnVal;
        }

        // A missing or zero time is replaced with the current time, so every record has a creation
        // stamp.
        if (createdOn == null || createdOn == 0) {
            Log.wtf("No created on time found");
            createdOn = System.currentTimeMillis();
        }

        final String appData = bundle.getString("app_data", null);

        Long id = null;

        Integer dataState = null;

        // The bundle is cloned so that removing app_data does not alter the caller's bundle. The
        // stored text therefore holds everything except the payload, which is saved separately.
        final Bundle oBundle = (Bundle) bundle.clone();

        oBundle.remove("app_data");

        final String bundleString = oBundle.toString();

        final DbGcmData gcmData = new DbGcmData(id, dataState, createdOn, type, from, bundleString, appData);


        return from(gcmData);
    }

    protected DbGcmModel(DbGcmData gcmData) {
        super(gcmData);
    }

    @Override
    public void reset() { gcmMessage = null; }

    public void save(DaoSession daoSession) {
        final DbGcmDao gcmDao = daoSession.getDbGcmDao();

        gcmDao.insertOrReplaceInTx(getData());
    }

    private BaseGcmMessage gcmMessage;

    /**
     * Push types other than the three handled here give null. Because null is never cached, each
     * later call checks the type again.
     */
    public BaseGcmMessage getMessage() {

        if (gcmMessage == null) {

            final String type = getData().getType();
            final String appData = getData().getAppData();

            if (TYPE_GET_ALERTS.equals(type))
                gcmMessage = StaticInjections.GSON.fromJson(appData, GcmAlertMessage.class);
            else if (TYPE_CHAT_MESSAGE.equals(type))
                gcmMessage = StaticInjections.GSON.fromJson(appData, GcmMsgGetChat.class);
            else if (TYPE_GET_REQUESTS.equals(type))
                gcmMessage = StaticInjections.GSON.fromJson(appData, GcmRequestMessage.class);
        }

        return gcmMessage;
    }
}
