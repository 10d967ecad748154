package com.weldero.app.util;

import android.content.Context;

import com.weldero.app.analytics.ForegroundTracker;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * Objects from the object graph for code that is not injected itself (models, static helpers).
 * The fields are filled by ObjectGraph.injectStatics() when SrApplication builds the graph, and
 * stay null before that.
 */
public class StaticInjections {

    @Inject public static Gson GSON;

    @Inject public static Context context;

    @Inject public static SrLoginManager loginManager;

    @Inject public static SrNotificationManager notificationManager;

    @Inject public static SrUserManager userManager;

    @Inject public static ForegroundTracker foregroundTracker;

    /**
     * Drops every reference, so nothing from an old graph is used once a new graph is built.
     */
    public static void reset() {
        GSON = null;
        context = null;
        loginManager = null;
        notificationManager = null;
        userManager = null;
        foregroundTracker = null;
    }
}
