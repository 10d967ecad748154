/*
 * Keeps the latest invite messages in memory together with the time they were fetched. Callers
 * check shouldUpdate, which reports staleness after 24 hours or when nothing has been loaded yet,
 * and call updateInviteMessages to refetch. Nothing is persisted, so a new process starts with no
 * messages.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.invites.InviteMessagesRequest;
import com.weldero.api.v2.model.invite.InviteMessages;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;

import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrInviteMessagesManager extends AbstractSrManager {
    private static final AndroidLogger Log = AndroidLogger.get(SrInviteMessagesManager.class);
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day; the value fits in an int before it is widened
     * to long.
     */
    private static final long TIME_OUT = 24 * 60 * 60 * 1000;

    private InviteMessages inviteMessages;
    private Long syncTime;

    @Inject
    public SrInviteMessagesManager(Context context, DaoMaster daoMaster, Gson gson, SrMessageProcessor messageProcessor,
                                   SrLoginManager loginManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
    }

    @Override protected AndroidLogger log() {
        return Log;
    }

    public boolean shouldUpdate() {
        Calendar calendar = Calendar.getInstance();
        // True if nothing has been fetched yet or the last fetch is over a day old; for example,
        // if syncTime is T, this returns true only once now exceeds T + 86,400,000.
        return syncTime == null || inviteMessages == null || calendar.getTimeInMillis() - TIME_OUT > syncTime;
    }

    public void updateInviteMessages() throws SrMessageProcessingException {
        Log.d("Synchronizing Invite Messages");
        InviteMessagesRequest request = new InviteMessagesRequest(loginManager.getConfig());
        // If this throws, the earlier messages and syncTime are kept, because syncTime is set only
        // after success.
        inviteMessages = getMessageProcessor().processMessage(request);
        Log.d("Got invite messages");
        syncTime = Calendar.getInstance().getTimeInMillis();
    }

    public InviteMessages getInviteMessages() {
        // Null until the first successful updateInviteMessages call.
        return inviteMessages;
    }
}
