/*
 * Receives Google Cloud Messaging intents and routes them by message type. A data message is
 * turned into a DbGcmModel and saved on the calling thread. handleGcmMessage then runs on a
 * background thread and dispatches on the payload's type string to the places, chat, alert or
 * request manager. Send errors and server-side deletions are only logged.
 */
package com.weldero.data.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SilentExceptionStrategy;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.gcm.GcmMsgGetChat;
import com.weldero.data.gcm.GcmRequestMessage;
import com.weldero.data.model.DbGcmModel;

import javax.inject.Inject;

public class SrGcmManager extends AbstractSrManager {
    private static AndroidLogger Log = AndroidLogger.get(SrGcmManager.class);

    /**
     * Field-injected after construction, so these managers are null inside the constructor.
     */
    @Inject SrPlacesManager mPlacesManager;
    @Inject DeprChatManager mChatManager;
    @Inject SrRequestManager mRequestManager;
    @Inject SrAlertManager mAlertManager;

    @Inject
    public SrGcmManager(Context context, DaoMaster daoMaster, Gson gson, SrMessageProcessor messageProcessor, SrLoginManager loginManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
    }

    /**
     * Handles incoming messages from google play services
     * @param intent
     */
    public void handleGcmIntent(Intent intent) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        Bundle extras = intent.getExtras();
        String messageType = gcm.getMessageType(intent);

        // An intent with no extras, or with an empty bundle, is logged and dropped before its
        // message type is examined.
        if (extras != null && !extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                onMessageSendError(extras);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                onMessageDeleted(extras);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                onMessageReceived(extras);
            } else {
                Log.w("Unknown GCM Message Type: %s", messageType);
            }
        } else {
            Log.w("Empty GCM Extras: %s", extras);
        }
    }

    /**
     * Message has been received
     * @param extras
     */
    private void onMessageReceived(Bundle extras) {
        // The model is built and saved synchronously, so it is stored before background processing
        // starts.
        final DbGcmModel gcmModel = createMessageModel(extras);

        RunnableCatcher handleGcmRunnable = new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                handleGcmMessage(gcmModel);
            }
        };
        // Exceptions thrown by handleGcmMessage leave through runAndThrow and are handed to this
        // silent strategy.
        handleGcmRunnable.setExceptionStrategy(new SilentExceptionStrategy());
        ThreadUtil.bg(handleGcmRunnable);
    }

    public void handleGcmMessage(DbGcmModel gcmModel) throws Exception {
        // The type string picks the handler. A null or unmatched type fails every equals check and
        // only logs a warning.
        String type = gcmModel.getData().getType();
        Log.d("GCM Message Type [%s]", type);

        // One timestamp taken up front is shared by the location and alert handlers.
        long updateTimeMs = System.currentTimeMillis();

        if ("updatelocation".equals(type)) {
            DaoSession daoSession = daoMaster.newSession();
            mPlacesManager.putMostRecentLocation(daoSession, updateTimeMs);

        } else if ("getchatmessages".equals(type)) {
            // The cast assumes that a "getchatmessages" payload is a GcmMsgGetChat. Any other
            // class throws ClassCastException, and the "getrequests" branch casts the same way.
            mChatManager.handleChatGcmMessage((GcmMsgGetChat) gcmModel.getMessage());

        } else if ("getuseralerts".equals(type)) {
            mAlertManager.handleAlertNotification(gcmModel, updateTimeMs);

        } else if ("getrequests".equals(type)) {
            mRequestManager.handleRequestGcmMessage((GcmRequestMessage) gcmModel.getMessage());
        } else {
            Log.w("Got GCM without matching type: %s", type);
        }
    }

    private DbGcmModel createMessageModel(Bundle extras) {
        // The model is saved in a fresh DaoSession from the shared DaoMaster before being
        // returned.
        DbGcmModel model = DbGcmModel.from(extras);
        model.save(daoMaster.newSession());
        return model;
    }

    private void onMessageSendError(Bundle extras) {
        Log.wtf("Send error:\n%s", extras.toString());
    }

    private void onMessageDeleted(Bundle extras) {
        Log.wtf("Deleted messages on server:\n%s", extras.toString());
    }
}
