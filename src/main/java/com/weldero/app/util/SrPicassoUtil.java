package com.weldero.app.util;

import com.weldero.api.v1.log.Logger;
import com.weldero.data.debug.DebugManager;
import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

/**
 * The app's Picasso instance, built on the application context (StaticInjections.context, so the
 * object graph must exist), with a memory cache that can be read, filled and cleared from here.
 */
public class SrPicassoUtil {

    private static Picasso sPicasso;

    private static Cache sPicassoCache;

    public static synchronized Picasso getPicasso() {
        if (sPicasso == null) {
            sPicasso = new Picasso.Builder(StaticInjections.context)
                    .memoryCache(getPicassoCache())
                    .indicatorsEnabled(DebugManager.DEBUG_PICASSO)
                    .loggingEnabled(DebugManager.DEBUG_PICASSO)
                    .build();
        }
        return sPicasso;
    }

    /**
     * The memory cache of getPicasso(); bitmaps set here are also found by Picasso under their key.
     */
    public static synchronized Cache getPicassoCache() {
        if (sPicassoCache == null) {
            sPicassoCache = new LruCache(StaticInjections.context);
        }
        return sPicassoCache;
    }

    public static void clearPicassoCache() {
        getPicassoCache().clear();
    }

    /**
     * Logs the image cache fill and the heap use.
     */
    public static void logMemory(String msg, Logger log) {
        Cache cache = getPicassoCache();
        Runtime runtime = Runtime.getRuntime();
        long usedKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024L;
        long maxKb = runtime.maxMemory() / 1024L;
        log.i("%s: image cache %d of %d KB, heap %d of %d KB", msg,
                cache.size() / 1024, cache.maxSize() / 1024, usedKb, maxKb);
    }
}
