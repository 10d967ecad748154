/*
 * Singleton manager that shows alert notifications. handleAlertNotification wraps the given
 * DbGcmModel and the injected SrUserManager in a new SrAlertNotification on every call and shows
 * it straight away.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.model.DbGcmModel;
import com.weldero.data.notification.SrAlertNotification;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrAlertManager extends AbstractSrManager {
    private static final AndroidLogger Log = AndroidLogger.get(SrAlertManager.class);
    /**
     * Kept from construction and handed to each notification this manager builds.
     */
    private final SrUserManager userManager;

    @Inject
    public SrAlertManager(Context context, DaoMaster masterDao, Gson gson, SrMessageProcessor messageProcessor, SrLoginManager loginManager, SrUserManager userManager) {
        super(context, masterDao, gson, messageProcessor, loginManager);

        this.userManager = userManager;
    }

    public void handleAlertNotification(DbGcmModel model, Long joinCreatorOnDeactivatedTimestampWithinTTL) {
        SrAlertNotification alertNotification = new SrAlertNotification(model, userManager);

        alertNotification.show();
    }
}
