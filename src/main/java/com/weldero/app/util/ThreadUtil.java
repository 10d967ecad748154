package com.weldero.app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.weldero.app.core.SrWorkerThread;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where work runs. bg runs on a pool of background threads, main on the UI thread. Retries of a
 * RunnableCatcher are posted to its own handler, WORKER_HANDLER unless it was given another one.
 */
public class ThreadUtil {

    private static final AndroidLogger Log = AndroidLogger.get(ThreadUtil.class);

    /** The UI thread. */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /** A background thread with a looper, shared with SrWorkerThread. */
    public static final Handler WORKER_HANDLER = SrWorkerThread.handler();

    private static final ExecutorService BG_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(final Runnable runnable) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    runnable.run();
                }
            }, "ThreadUtil-bg-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Catchers started by bgOnce, by tag. */
    private static final Map<String, RunnableCatcher> ONCE_RUNNABLES = new HashMap<>();

    /** Catchers posted by runOnce; weak, so a finished catcher can be collected. */
    private static final Set<RunnableCatcher> POSTED_RUNNABLES =
            Collections.newSetFromMap(new WeakHashMap<RunnableCatcher, Boolean>());

    /**
     * Runs the runnable on a background thread.
     */
    public static void bg(final Runnable runnable) {
        BG_EXECUTOR.execute(runnable);
    }

    /**
     * Runs the runnable on a background thread after the delay.
     */
    public static void bg(final Runnable runnable, long delayMs) {
        WORKER_HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                bg(runnable);
            }
        }, delayMs);
    }

    /**
     * Runs the catcher in the background unless a catcher with the same tag is still pending,
     * running or waiting for a retry.
     *
     * @return true if the catcher was started
     */
    public static boolean bgOnce(final RunnableCatcher runnable) {
        if (!registerOnce(runnable)) {
            return false;
        }
        bg(runnable);
        return true;
    }

    /**
     * As bgOnce, with the first run after the delay. The tag counts as taken from this call on.
     */
    public static boolean bgOnce(final RunnableCatcher runnable, long delayMs) {
        if (!registerOnce(runnable)) {
            return false;
        }
        bg(runnable, delayMs);
        return true;
    }

    private static boolean registerOnce(RunnableCatcher runnable) {
        synchronized (ONCE_RUNNABLES) {
            // Forget the catchers that are done, so tags can be used again.
            Iterator<RunnableCatcher> it = ONCE_RUNNABLES.values().iterator();
            while (it.hasNext()) {
                if (it.next().isComplete()) {
                    it.remove();
                }
            }

            RunnableCatcher current = ONCE_RUNNABLES.get(runnable.getTag());
            if (current != null) {
                Log.d("Already have a runnable for [%s] in state %s", runnable.getTag(), current.getState());
                return false;
            }
            ONCE_RUNNABLES.put(runnable.getTag(), runnable);
            return true;
        }
    }

    /**
     * Runs the runnable on the UI thread.
     */
    public static void main(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    /**
     * Runs the runnable on the UI thread after the delay.
     */
    public static void main(Runnable runnable, long delayMs) {
        MAIN_HANDLER.postDelayed(runnable, delayMs);
    }

    /**
     * Posts the catcher to its own handler after the delay.
     */
    public static void run(RunnableCatcher runnable, long delayMs) {
        runnable.getHandler().postDelayed(runnable, delayMs);
    }

    /**
     * Posts the catcher to its own handler after the delay, unless it is already posted and has not
     * run yet, or is running. A catcher that has finished is reset, so one catcher can be reused.
     */
    public static void runOnce(RunnableCatcher runnable, long delayMs) {
        synchronized (POSTED_RUNNABLES) {
            boolean pending = POSTED_RUNNABLES.contains(runnable)
                    && runnable.getState() == RunnableCatcher.State.PENDING;
            if (pending || runnable.isRunning()) {
                Log.v("Runnable [%s] already pending", runnable.getTag());
                return;
            }
            if (runnable.isComplete()) {
                runnable.reset();
            }
            POSTED_RUNNABLES.add(runnable);
        }
        // Drops a post left over from before a cancel, so the catcher runs once.
        runnable.getHandler().removeCallbacks(runnable);
        runnable.getHandler().postDelayed(runnable, delayMs);
    }
}
