/*
 * Summarises unread user requests, loaded once through the request manager when constructed. The
 * first loaded request supplies the title, icon, time and the request id put into the launch
 * intent. The remaining count goes into the subtext. With no unread requests, the notification is
 * cancelled and requestMsg is null.
 */
package com.weldero.data.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbUserRequestData;
import com.weldero.data.manager.SrRequestManager;
import com.weldero.data.model.DbGcmModel;
import com.weldero.data.model.DbUserRequestModel;
import com.weldero.data.query.SrResource;

import java.util.List;

public class SrRequestNotification extends BaseSrNotification {
    private static final AndroidLogger Log = AndroidLogger.get(SrRequestNotification.class);

    private final DbGcmModel model;
    private final List<DbUserRequestData> requests;
    private final DbUserRequestModel requestMsg;

    public SrRequestNotification(SrRequestManager requestMgr, DaoSession daoSession, DbGcmModel gcmModel) {
        this.model = gcmModel;
        // The list is loaded only here, so requests arriving later are not reflected until a new
        // instance is built.
        this.requests = requestMgr.loadUnreadRequests(daoSession);


        // isCancelled reads requests, so this check must come after the assignment above.
        if (isCancelled()) {
            Log.w("No unread requests");
            this.requestMsg = null;
        } else {
            Log.i("%d unread requests found", requests.size());
            // The first entry, in the order the request manager returns, drives every per-request
            // getter.
            this.requestMsg = DbUserRequestModel.from(requests.get(0));
        }
    }

    /**
     * Keeps the base target and fromNotification extra, and adds a data URI of the request
     * resource with the first request's id appended.
     */
    @Override
    public Intent getIntent(Context context) {
        Intent intent = super.getIntent(context);
        intent.setData(Uri.withAppendedPath(
                SrResource.USER_REQUESTS.getUri(), requestMsg.getData().getRequestId()));

        return intent;
    }

    @Override
    public Integer getCount() {
        return requests == null ? 0 : requests.size();
    }

    @Override
    public boolean isCancelled() {
        // Counting with <= 0 also covers a null list, because getCount maps null to 0.
        return getCount() <= 0;
    }

    @Override
    public CharSequence getTitle() {
        return "Request from " + requestMsg.getData().getSenderFirstName();
    }

    @Override
    public CharSequence getSubtitle() {
        return "You have a new request";
    }

    @Override
    public CharSequence getTicker() {
        return getTitle();
    }

    @Override
    public CharSequence getNotificationSubtext() {
        // Three requests give "and 2 more requests."; one or none give null.
        int count = getCount();

        return count <= 1 ? null : String.format("and %d more requests.", count - 1);
    }

    @Override
    public String getIconUrl() {
        return requestMsg.getSender() == null ? null : requestMsg.getSender().getPicture();
    }

    @Override
    public Long getCreatedOn() {
        // The time comes from the first request model, not from the push model held in model.
        return requestMsg.getTime();
    }

    @Override
    public int getNotificationId() {
        return 0;
    }

    @Override
    public String getNotificationTag() {
        return "request";
    }
}
