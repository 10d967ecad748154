package com.weldero.app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class SrWorkerThread extends HandlerThread {

    /**
     * One thread, created lazily, is shared by all callers.
     */
    private static Handler HANDLER;
    private static SrWorkerThread SINGLETON;

    public static synchronized Handler handler() {
        if (SINGLETON == null) {
            SINGLETON = new SrWorkerThread();
            // The thread must be started before getLooper, which blocks until the looper is ready.
            SINGLETON.start();

            try {
                // A thread that is no longer alive has no looper, and a Handler built on it throws NullPointerException
                HANDLER = new Handler(SINGLETON.getLooper());
            }
            catch (NullPointerException ignored){ }
        }

        // If the handler could not be built, SINGLETON is already set, so this and every later
        // call return null.
        return HANDLER;
    }

    /**
     * {@link SrWorkerThread} is a {@link HandlerThread} meant for jobs that must be performed
     * completely off of the UI thread yet require a {@link android.os.Looper} for the entire duration.
     */
    private SrWorkerThread() {
        super("SrWorkerThread", Process.THREAD_PRIORITY_BACKGROUND);
    }
}
