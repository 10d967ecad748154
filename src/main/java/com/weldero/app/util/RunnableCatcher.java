/*
 * Runs a subclass's runAndThrow under a small state machine: reset() sets PENDING, and run() moves
 * through STARTED to FINISHED or FAILED. A failure judged retriable is reposted to the handler
 * after retryDelay until maxRetries is reached, and other failures go to onFailure, which by
 * default hands them to the ExceptionStrategy. cancel() only changes the state, so a queued retry
 * sees CANCELED and stops, while work inside runAndThrow must call checkCancel to notice. A
 * finished or failed instance must be reset before it can run again.
 */
package com.weldero.app.util;

import android.os.Handler;

import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.data.location.LocationNotAvailableException;
import com.squareup.okhttp.OkHttpClient;

import java.util.Locale;

/** Wraps a Runnable in an exception catching block for easier debugging */
public abstract class RunnableCatcher implements Runnable {

    /**
     * RETRYING marks an attempt waiting in the handler queue. isRunning treats it, like STARTED,
     * as running.
     */
    public enum State {
        PENDING,
        STARTED,
        FINISHED,
        RETRYING,
        CANCELED,
        FAILED
    };

    public static class SrRunnableCatcherCanceledException extends Exception {

        public SrRunnableCatcherCanceledException(String detailMessage) {
            super(detailMessage);
        }

        public SrRunnableCatcherCanceledException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public SrRunnableCatcherCanceledException(Throwable throwable) {
            super(throwable);
        }
    }

    private final String runnableTag;

    private ExceptionStrategy exceptionStrategy;

    /**
     * Number of retries already posted, compared with maxRetries before each new retry.
     */
    protected int retryCount;

    private int maxRetries;

    private long retryDelay;

    /**
     * Stays false after the first failure canRetry rejects, because run() ANDs it with each new
     * verdict. Only reset() sets it back to true.
     */
    protected boolean doRetry;

    protected State state;

    private Handler handler = ThreadUtil.WORKER_HANDLER;

    private final AndroidLogger Log;

    public RunnableCatcher(AndroidLogger logger) {
        this(logger, null);
    }

    /**
     * reset() in the full constructor sets doRetry to true, so it is cleared afterwards here and
     * every failure goes straight to onFailure.
     */
    public RunnableCatcher(AndroidLogger logger, String tag) {
        this(logger, tag, -1, -1);
        doRetry = false;
    }

    /**
     * maxRetries counts retries, not attempts, and retryDelay is the postDelayed delay in
     * milliseconds. A null logger falls back to AndroidLogger.DEFAULT.
     */
    public RunnableCatcher(AndroidLogger logger, String tag, int maxRetries, long retryDelay) {
        if (logger == null) {
            Log = AndroidLogger.DEFAULT;
        } else {
            Log = logger;
        }

        runnableTag = tag;
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;

        exceptionStrategy = new DefaultExceptionStrategy();
        reset();
    }

    /** Override this instead. Exceptions thrown here may be retried. */
    protected abstract void runAndThrow() throws Exception;

    @Override
    public void run() {
        // Only PENDING and RETRYING run the task. Calling run() again on a STARTED, FINISHED or
        // FAILED instance is only logged.
        switch (state) {
            case CANCELED:
                Log.v("Run cancelled");
                break;
            case PENDING:
            case RETRYING:
                state = State.STARTED;

                try {
                    runAndThrow();
                    state = State.FINISHED;
                    if (retryCount > 0) {
                        Log.i("Completed successfully after retry");
                    }
                } catch (Exception e) {
                    Throwable tr = e;
                    doRetry = doRetry && canRetry(e);
                    String msg = String.format("Run failed [%s retrying]", doRetry ? "is" : "not");
                    // SrWtfException and LocationNotAvailableException are logged at verbose level
                    // without a stack trace. Other failures log a warning when a retry follows and
                    // an error otherwise.
                    if (e instanceof SrWtfException) {
                        Log.v(msg + " : " + e.getMessage());
                    } else if (e instanceof LocationNotAvailableException) {
                        Log.v(msg);
                    } else if (doRetry) {
                        Log.w(e, msg);
                    } else {
                        Log.e(e, msg);
                    }
                    state = State.FAILED;

                    try {
                        if (!doRetry) {
                            onFailure(tr);
                        } else {
                            // With maxRetries 2, the first two failures post retries as retryCount
                            // goes from 0 to 1 to 2, and the third failure reaches onFailure, so
                            // there are three attempts in all.
                            if (retryCount >= maxRetries) {
                                Log.w("Reached max retries %d >= %d", retryCount, maxRetries);
                                onFailure(tr);
                            } else {
                                // The post-increment logs the old value, so the first retry logs
                                // 0/2.
                                Log.i("Retrying %d/%d", retryCount++, maxRetries);
                                state = State.RETRYING;
                                handler.postDelayed(this, retryDelay);
                            }
                        }
                    } catch (Exception postException) {
                        // Exceptions from onFailure or from posting the retry stop here, so run()
                        // itself never throws.
                        Log.wtf(postException, "Error in post execute block");
                    }
                }
                break;
            default:
                Log.wtf("Unexpected state: %s", state);
                break;
        }

    }

    public void cancel() {
        state = State.CANCELED;
    }

    public void cancelRequest(OkHttpClient httpClient, SrRequest fromRevisionResponse) {
        cancel();
        // After marking this instance canceled, passes the request URL to the client's cancel as
        // the tag to match.
        httpClient.cancel(fromRevisionResponse.getUrl());
    }

    /**
     * Reset to pending attempt. Logs an error instead if the attempt is running.
     */
    public void reset() {
        // A RETRYING instance counts as running, so a queued retry blocks reset.
        if (isRunning()) {
            Log.wtf("Shouldn't reset while running");
        } else {
            state = State.PENDING;
            retryCount = 0;
            doRetry = true;
        }
    }

    public boolean isRunning() {
        boolean result = false;
        // A null state counts as not running; the constructor relies on this when it calls reset()
        // before any state is set.
        if (state != null) {
            switch (state) {
                case CANCELED:
                case PENDING:
                case FINISHED:
                case FAILED:
                    break;
                case RETRYING:
                case STARTED:
                    result = true;
                    break;
                default:
                    Log.wtf("Unconfigured state: %s", state);
                    result = true;
            }
        }
        return result;
    }

    public boolean isComplete() {
        boolean result = false;
        if (state != null) {
            switch (state) {
                case FINISHED:
                case FAILED:
                case CANCELED:
                    result = true;
                    break;
                case PENDING:
                case RETRYING:
                case STARTED:
                    break;
                default:
                    Log.wtf("Unconfigured state: %s", state);
            }
        }
        return result;
    }

    /**
     * Override this optionally
     *
     * @param tr the original exception that caused the initial failure
     */
    protected void onFailure(Throwable tr) throws Exception {
        Log.v("onFailure");
        getExceptionStrategy().handleException(tr);
    }


    /**
     * Temporary means the TEMPORARY type or any code from 500 to 599, e.g. 503 but not 600.
     */
    private static boolean isTemporary(SrMessageProcessingException e) {
        return e.getType() == SrMessageProcessingException.Type.TEMPORARY || (e.getCode() >= 500 && e.getCode() < 600);
    }

    /**
     * @return {@code true} if the failure caused by this exception can be retried
     */
    private boolean canRetry(Throwable e) {
        // Retriable cases are SrRetriableException, a temporary SrMessageProcessingException, and
        // an HTTP_ERROR with code 423. A 404 HTTP_ERROR falls to the default branch, where
        // isTemporary is false. Any other exception type is not retried.
        boolean result = false;
        if (e instanceof SrRetriableException) {
            result = true;
        } else if (e instanceof SrMessageProcessingException) {
            result = true;
            SrMessageProcessingException smpe = (SrMessageProcessingException) e;
            if (!isTemporary(smpe)) {
                switch (smpe.getType()) {
                    case TEMPORARY:
                        break;
                    case HTTP_ERROR:
                        switch (smpe.getCode()) {
                            // 423 keeps the true set above, so a locked response is retried.
                            case 423: // locked
                                break;
                            default:
                                result = isTemporary(smpe);
                                break;
                        }
                        break;
                    default:
                        result = false;
                }
            }
        }
        return result;
    }

    /**
     * Raises the limit by one, allowing one more retry before onFailure.
     */
    public void addRetry() {
        maxRetries++;
    }

    public static class SrRetriableException extends Exception {

        public SrRetriableException(String detailMessage) {
            super(detailMessage);
        }

        public SrRetriableException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public SrRetriableException(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * The exception thrown here is not retriable, so run() sets the state to FAILED, replacing
     * CANCELED, and passes the exception to onFailure.
     */
    protected void checkCancel(String msg) throws SrRunnableCatcherCanceledException {
        if (getState() != null && getState().equals(State.CANCELED)) {
            throw new SrRunnableCatcherCanceledException(
                    String.format(Locale.ENGLISH, "Operation canceled: %s", msg));
        }
    }


    public Handler getHandler() {
        return handler;
    }


    public String getTag() {
        return runnableTag;
    }


    /**
     * Returns this for chaining. Only retries posted after the call use the new handler.
     */
    public RunnableCatcher handler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public State getState() {
        return state;
    }

    public AndroidLogger log() {
        return Log;
    }

    public ExceptionStrategy getExceptionStrategy() {
        return exceptionStrategy;
    }

    /**
     * Decides what onFailure does with the failure, e.g. a SilentExceptionStrategy drops it.
     */
    public void setExceptionStrategy(ExceptionStrategy exceptionStrategy) {
        this.exceptionStrategy = exceptionStrategy;
    }
}
