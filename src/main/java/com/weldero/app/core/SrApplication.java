/*
 * Application class that owns the process-wide Dagger object graph. getObjectGraph builds the
 * graph on first use from a non-null context and keeps that context's application context, and the
 * inject helpers route views, fragments and other objects into the graph. resetObjectGraph and
 * onTerminate drop the graph and static injections, so the next call rebuilds them. onCreate
 * clears any graph, then starts crash reporting, analytics on a background thread, and Stetho in
 * debug builds.
 */
package com.weldero.app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.Fragment;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.facebook.stetho.Stetho;
import com.weldero.api.v1.log.LoggerFactory;
import com.weldero.api.v2.log.SrLoggerFactory;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.StaticInjections;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.debug.DebugManager;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrDataManager;

import dagger.ObjectGraph;

import javax.inject.Inject;

public class SrApplication extends MultiDexApplication {

    private static final AndroidLogger Log = AndroidLogger.get(SrApplication.class);
    static {
        // This runs when the class loads, so both logger factories are set before any
        // SrApplication code logs.
        LoggerFactory.INSTANCE = new AndroidLogger.Factory();
        SrLoggerFactory.set(new AndroidLogger.SrFactory());
    }

    protected static ObjectGraph OBJECT_GRAPH;
    protected static Context APP_CONTEXT;

    @Inject protected DaoMaster daoMaster;
    @Inject protected SrLocationManager locationManager;
    @Inject protected SrDataManager dataManager;

    public static ObjectGraph getObjectGraph(Context context) {
        // With no graph and a null context this returns null, as with getContext() before
        // APP_CONTEXT is set. Statics are reset before the build so values from an earlier graph
        // are not kept, and injectStatics then fills them from the new graph.
        if (OBJECT_GRAPH == null && context != null) {
            resetStatics();
            APP_CONTEXT = context.getApplicationContext();
            OBJECT_GRAPH = ObjectGraph.create(new SrProductionModule(APP_CONTEXT));
            OBJECT_GRAPH.injectStatics();
        }

        return OBJECT_GRAPH;
    }

    public static void resetObjectGraph() {
        Log.w("Resetting object graph!!");
        OBJECT_GRAPH = null;
        resetStatics();
        // APP_CONTEXT holds the application context, normally this class. Injecting it calls
        // getObjectGraph, which rebuilds the graph and refills the app's own fields.
        if (APP_CONTEXT != null && APP_CONTEXT instanceof SrApplication) {
            inject(APP_CONTEXT);
        }
        else {
            Log.w("Unable to re-initialize app context injections");
        }
    }

    protected static void resetStatics() {
        StaticInjections.reset();
    }

    public static void inject(Fragment fragment) {
        // getActivity must be non-null, so the fragment has to be attached when this is called.
        inject(fragment.getActivity(), fragment);
        getObjectGraph(fragment.getActivity().getApplicationContext()).inject(fragment);
    }

    public static void inject(Context context) {
        inject(context, context);
    }

    public static void inject(Context context, Object object) {
        getObjectGraph(context.getApplicationContext()).inject(object);
    }

    public static void inject(Object object) {
        getObjectGraph(getContext()).inject(object);
    }

    public static void inject(View view) {
        inject(view.getContext(), view);
    }

    public static void setObjectGraph(ObjectGraph og) {
        // getObjectGraph builds only when the field is null, so a graph set here is returned as is
        // until it is reset.
        OBJECT_GRAPH = og;
    }

    public static Context getContext() {
        return APP_CONTEXT;
    }

    @Override
    public void onCreate() {
        // Clearing the graph here makes getObjectGraph build a fresh one on first use in this
        // process.
        OBJECT_GRAPH = null;
        if (DebugManager.ENABLE_CRASHLYTICS) {
            Crashlytics.start(this);
        }

        if (DebugManager.ENABLE_ANALYTICS) {
            ThreadUtil.bg(new RunnableCatcher(Log) {
                @Override
                protected void runAndThrow() throws Exception {
                    MixpanelUtil.initialize(SrApplication.this);
                }
            });
        }

        if (DebugManager.isDebug()) {
            Stetho.initialize(
                    Stetho.newInitializerBuilder(this)
                            .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                            .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                            .build());
        }
    }

    @Override
    public void onTerminate() {
        Log.d("onTerminate");
        resetStatics();
        OBJECT_GRAPH = null;
        APP_CONTEXT = null;
        MixpanelUtil.terminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("onConfigurationChanged %s", newConfig.toString());
    }
}
