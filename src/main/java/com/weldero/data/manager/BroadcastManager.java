/*
 * Creates and removes the user's location broadcast through the message processor and keeps the
 * returned URL in the local user record. In debug mode postBroadcast returns a fixed URL without
 * sending a request or saving anything. showBroadcastingNotification posts a notification with
 * Share and Stop actions. onStopNotificationAction cancels that notification under the same tag
 * and id, then deletes the broadcast on the server and locally.
 */
package com.weldero.data.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.share.BroadcastRequest;
import com.weldero.api.v2.model.share.BroadcastResponse;
import com.weldero.app.R;
import com.weldero.app.core.NotificationIntentService;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.debug.DebugManager;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class BroadcastManager extends AbstractSrManager {

    /**
     * notify and cancel must both use this id with the same tag to address the same notification.
     */
    private static final int BROADCAST_NOTIFICATION_ID = 12391083;

    @Inject
    public BroadcastManager(Context context, DaoMaster daoMaster, Gson gson, SrMessageProcessor mp,
            SrLoginManager loginManager) {
        super(context, daoMaster, gson, mp, loginManager);
    }

    public String postBroadcast(String note) throws SrMessageProcessingException {

        String broadcastUrl;

        // The debug branch skips both the request and the database write, so no URL is stored.
        if (DebugManager.isDebug()) {
            broadcastUrl = "https://short.example/broadcast/af2h09u";
        } else {
            BroadcastRequest.Post req = new BroadcastRequest.Post(loginManager.getConfig(), note);
            BroadcastResponse broadcastResponse = getMessageProcessor().processMessage(req);

            // A null response becomes an exception of type UNKNOWN with code 0, so callers never
            // receive a null URL from this branch.
            if (broadcastResponse == null) {
                throw new SrMessageProcessingException(com.weldero.api.v1.exceptions.SrMessageProcessingException.Type.UNKNOWN,
                        0, "Null Broadcast response", null);
            }

            broadcastUrl = broadcastResponse.getBroadcastUrl();

            // Loading and saving each open their own new session.
            DbUserDetailModel me = DbUserDetailModel.loadMe(this.daoMaster.newSession());
            me.saveBroadcast(this.daoMaster.newSession(), broadcastUrl);

        }

        return broadcastUrl;
    }

    public void deleteBroadcast() throws SrMessageProcessingException {
        BroadcastRequest.Delete broadcastRequest = new BroadcastRequest.Delete(loginManager.getConfig());
        // The server delete runs first, and if it throws, the stored URL is left unchanged.
        getMessageProcessor().processMessage(broadcastRequest);

        DbUserDetailModel me = DbUserDetailModel.loadMe(this.daoMaster.newSession());
        me.clearBroadcastUrl(this.daoMaster.newSession());
    }


    public void showBroadcastingNotification(String note, String broadcastUrl) {
        // Intents
        Intent stopIntent = new Intent(context, NotificationIntentService.class);
        stopIntent.setAction("broadcastStop");
        // Request code 0 with no flags, so an existing matching PendingIntent is reused as it is.
        PendingIntent piStop = PendingIntent.getService(context, 0, stopIntent, 0);

        // For example, the note "Meet here" and URL U give "Meet here", a blank line, then U.
        String shareMessage = String.format("%s\n\n%s", note, broadcastUrl);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        share.putExtra(Intent.EXTRA_SUBJECT, "Check Out My Location");
        // FLAG_UPDATE_CURRENT replaces the extras of any existing matching PendingIntent, so Share
        // always carries the latest note and URL.
        PendingIntent piBroadcast = PendingIntent.getActivity(context, 0, share,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Build notification
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle("Broadcasting Location")
                .addAction(android.R.drawable.ic_menu_share, "Share", piBroadcast)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop", piStop)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText("Dupont Circle"))
                .build();

        // Posting again with the same tag and id replaces the shown notification rather than
        // adding a second one.
        NotificationManagerCompat.from(context).notify("foo", BROADCAST_NOTIFICATION_ID, notification);
    }

    public void onStopNotificationAction() throws SrMessageProcessingException {
        // The notification is cancelled before the delete, so it is gone even if deleteBroadcast
        // throws.
        NotificationManagerCompat.from(context).cancel("foo", BROADCAST_NOTIFICATION_ID);
        deleteBroadcast();
    }
}
