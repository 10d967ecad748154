/*
 * Holds the Android context, database access, JSON, message processor and login manager that the
 * data managers share, and tells the content resolver when stored resources change. The
 * constructor stores what it is given. It reads a content resolver only when a context is
 * supplied, and the notify methods use that resolver.
 */
package com.weldero.data.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.weldero.api.AndroidMessageProcessor;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.log.Logger;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.debug.DebugManager;
import com.weldero.data.query.SrResource;

public abstract class AbstractSrManager {

    /**
     * Takes its value from DebugManager.VALIDATE_ENTRIES when the class is initialized.
     */
    public static final boolean VALIDATE_ENTRIES = DebugManager.VALIDATE_ENTRIES;

    protected final Context context;

    /**
     * Not final: it stays null when the constructor receives a null context.
     */
    protected ContentResolver contentResolver;

    protected final DaoMaster daoMaster;

    protected final Gson gson;

    protected final AndroidMessageProcessor messageProcessor;

    protected final SrLoginManager loginManager;

    public AbstractSrManager(Context context, DaoMaster daoMaster, Gson gson, SrMessageProcessor mp, SrLoginManager loginManager) {
        this.context = context;
        this.daoMaster = daoMaster;
        this.gson = gson;
        // mp must be an AndroidMessageProcessor, because any other implementation throws
        // ClassCastException here.
        this.messageProcessor = (AndroidMessageProcessor) mp;
        this.loginManager = loginManager;

        if (context != null) {
            this.contentResolver = context.getContentResolver();
        }
    }

    public AndroidMessageProcessor getMessageProcessor() { return this.messageProcessor; }

    /**
     * Uses this manager's own resolver and logger.
     */
    protected void notifyResourceUpdated(SrResource... rezes) {
        notifyResourceUpdated(this.contentResolver, log(), rezes);
     }

    /**
     * Notifies the content resolver of a change to each of the given resources.
     */
    protected static void notifyResourceUpdated(ContentResolver contentResolver, Logger log, SrResource... rezes) {
        // With no resources given, nothing is notified.
        for (SrResource res : rezes) {
            Uri uri = res.getUri();
            log.d("Notifying: %s", uri.toString());
            // A null observer means no registered observer is skipped, so every observer of the
            // URI is told of the change.
            contentResolver.notifyChange(uri, null);
        }
    }

    protected AndroidLogger log() {
        return AndroidLogger.get(this);
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public SrLoginManager getLoginManager() {
        return loginManager;
    }
}
