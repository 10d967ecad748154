/*
 * Lets the notifications debug list re-run GCM handling for a stored message without blocking the
 * main thread. The fragment creates it in onViewCreated and passes it to its adapter. gcmManager
 * is set by injection and must be set before handleNotification runs.
 */
package com.weldero.app.core.debug;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrGcmManager;
import com.weldero.data.model.DbGcmModel;

import javax.inject.Inject;

/**
 * Controller of the notifications debug list: "show" handles a stored GCM message again, as if it
 * had just arrived.
 */
public class NotificationListController extends SrFragmentController<NotificationsDebugFragment> {

    private static final AndroidLogger Log = AndroidLogger.get(NotificationListController.class);

    @Inject
    protected SrGcmManager gcmManager;

    public NotificationListController(NotificationsDebugFragment fragment) {
        super(fragment);
    }

    /**
     * Hands the stored model to handleGcmMessage on a background thread; anything it throws goes
     * to the RunnableCatcher built with this class's Log.
     */
    public void handleNotification(final DbGcmModel model) {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                gcmManager.handleGcmMessage(model);
            }
        });
    }
}
