package com.weldero.app.util;

import android.content.Intent;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.weldero.api.v1.log.Logger;
import com.weldero.api.v1.log.LoggerFactory;
import com.weldero.api.v2.log.SrLogger;
import com.weldero.api.v2.log.SrLoggerFactory;
import com.weldero.data.debug.DebugManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A utility logger class that wraps the android utility logger and forwards messages to
 * Crashlytics when it is enabled.
 */
public class AndroidLogger implements Logger, SrLogger {
    /**
     * Also the tag that get(null) falls back to, through DEFAULT.
     */
    private static final String DEFAULT_TAG = "!!!AndroidLogger!!!";

    /**
     * Created lazily in get() because DEFAULT below is built by get() while static initialization
     * is still running, before any other code could fill this field.
     */
    private static Map<String, AndroidLogger> LOGGER_MAP;
    /**
     * Built through get(), so the map already holds it under DEFAULT_TAG.
     */
    public static final AndroidLogger DEFAULT = get(DEFAULT_TAG);

    /**
     * Factory method to get the logger by tag
     *
     * @param tag The logger tag
     * @return The associated AndroidLogger, a new one if not found on the tag.
     */
    public static AndroidLogger get(String tag) {
        if (LOGGER_MAP == null) {
            LOGGER_MAP = new HashMap<>();
        }

        AndroidLogger logger;
        if (tag == null) {
            // A null tag returns DEFAULT after a wtf report. When DebugManager.WTF_CRASH is set,
            // that report throws, so get(null) throws instead of returning.
            if (DEFAULT != null) {
                DEFAULT.wtf("Null log tag");
                logger = DEFAULT;
            } else {
                // Reached only while DEFAULT is still being initialized; the caller then receives
                // null.
                Log.wtf(DEFAULT_TAG, "DEFAULT IS NULL!!");
                logger = null;
            }
        } else {
            logger = LOGGER_MAP.get(tag);
            // On a miss the constructor registers the new logger in LOGGER_MAP, so later calls
            // with the same tag return this same instance.
            if (logger == null) {
                logger = new AndroidLogger(tag);
            }
        }

        return logger;
    }

    /**
     * Factory method to get a logger by the class name. The simple name of the class is used as
     * the tag to find any pre-existing logger associated with it.
     *
     * @param tagClass The class the logger is attached to, should be unique
     * @return The associated AndroidLogger
     */
    public static AndroidLogger get(Class tagClass) {
        // A null class falls back to DEFAULT. Classes that share a simple name also share a
        // logger.
        return get(tagClass == null ? null : tagClass.getSimpleName());
    }
    /**
     * Factory method to get a logger by the class of the given object. The simple name of the
     * class is used as the tag to find any pre-existing logger associated with it.
     *
     * @param tagObject The object whose class the logger is attached to
     * @return The associated AndroidLogger
     */
    public static AndroidLogger get(Object tagObject) {
        // Uses the runtime class, so an instance of a subclass gets the subclass's logger, not the
        // declaring class's.
        return get(tagObject == null ? null : tagObject.getClass());
    }

    // instance variables
    private boolean enabled = DebugManager.DO_LOG;
    private String logTag;

    /**
     * Full constructor for this logger, always prefer AndroidLogger.get(logTag) over constructing a
     * new logger.
     *
     * @param logTag The logger tag, used for looking up associated loggers
     */
    private AndroidLogger(String logTag) {
        // Assigned before the duplicate check so that the wtf call below already logs under this
        // tag.
        this.logTag = logTag;

        if (LOGGER_MAP.get(logTag) != null) {
            // duplicate logger, prefer the get() call
            wtf("Creating duplicate logger for [%s], prefer AndroidLogger.get()", logTag);
        }

        // A duplicate replaces the earlier logger in the map, so get() returns the newest one from
        // then on.
        LOGGER_MAP.put(logTag, this);
    }

    private AndroidLogger(Class logTarget) {
        this(logTarget == null ? "NULL" : logTarget.getSimpleName());
    }

    /**
     * Logs to Crashlytics if it is enabled in the debug manager.
     *
     * @param level   A String specifying which level is logging, for CL purposes.
     * @param message Plain-text message.
     * @param eThrown The exception to be logged.
     */
    private void logCrashlytics(String level, String message, Throwable eThrown) {
        // Crashlytics lines read "level/tag: message", e.g. "E/AndroidUtil: Null context".
        if (DebugManager.ENABLE_CRASHLYTICS) {
            if(message != null) {
                Crashlytics.log(String.format("%s/%s: %s", level, logTag, message));
            }
            if(eThrown != null) {
                Crashlytics.logException(eThrown);
            }
        }
    }

    /////////////////////////////////////////////////////////////
    //                                                         //
    //                        WTF                              //
    //                                                         //
    /////////////////////////////////////////////////////////////
    @Override
    public void wtf(Throwable e, String message, Object... values) {
        // Formatting happens only when values are passed, so a message containing '%' with no
        // values is logged unchanged.
        if (values != null && values.length > 0) {
            message = String.format(message, values);
        }
        // Logcat gets the plain message before anything is thrown, so it is recorded even when
        // WTF_CRASH throws below.
        Log.wtf(logTag, message, e);

        // decorate the WtF exception
        if (e != null) {
            // Crashlytics gets the cause's message appended as "<message> Caused by: \n<cause
            // message>".
            message = String.format("%s Caused by: \n%s", message, e.getMessage());
        }
        SrWtfException shouldNeverGetThrown = new SrWtfException(message, e);

        // When this throws, the Crashlytics call below is skipped. Callers of wtf must expect a
        // throw in this mode.
        if (DebugManager.WTF_CRASH) {
            throw shouldNeverGetThrown;
        }

        // "A" is the level label used for wtf entries.
        logCrashlytics("A", message, shouldNeverGetThrown);
    }

    @Override
    public void wtf(String message, Object... values) {
        wtf(null, message, values);
    }

     /////////////////////////////////////////////////////////////
    //                                                         //
    //                        Error                            //
    //                                                         //
    /////////////////////////////////////////////////////////////
    @Override
    public void e(Throwable e, String message, Object... values) {
        if (values != null && values.length > 0) {
            message = String.format(message, values);
        }
        Log.e(logTag, message, e);
        toastLog(message);

        if (e != null) {
            message = String.format("%s Caused by: \n%s", message, e.getMessage());
        }
        // Wrapped so Crashlytics records a non-fatal exception for every error, even when no
        // throwable was passed.
        Throwable runtimeException = new SrAndroidRuntimeException(message, e);

        logCrashlytics("E", message, runtimeException);
    }

    @Override
    public void e(String message, Object... values) {
        e(null, message, values);
    }


    /////////////////////////////////////////////////////////////
    //                                                         //
    //                        Warn                             //
    //                                                         //
    /////////////////////////////////////////////////////////////
    @Override
    public void w(Throwable e, String message, Object... values) {
        if (values != null && values.length > 0) {
            message = String.format(message, values);
        }
        Log.w(logTag, message, e);
        toastLog(message);

        String logMessage;
        // Warnings send only text to Crashlytics. The cause is folded in, e.g. "Upload failed
        // [IOException: timeout]".
        if (e != null) {
            logMessage = String.format("%s [%s: %s]", message, e.getClass().getSimpleName(), e.getMessage());
        } else {
            logMessage = message;
        }

        logCrashlytics("W", logMessage, null);
    }

    @Override
    public void w(String message, Object... values) {
        w(null, message, values);
    }


    /////////////////////////////////////////////////////////////
    //                                                         //
    //                        Info                             //
    //                                                         //
    /////////////////////////////////////////////////////////////
    @Override
    public void i(String message, Object... values) {
        if (values != null && values.length > 0) {
            message = String.format(message, values);
        }
        Log.i(logTag, message);
        toastLog(message);

        // Info is the lowest level forwarded to Crashlytics; d and v never are.
        logCrashlytics("I", message, null);
    }


    /////////////////////////////////////////////////////////////
    //                                                         //
    //                        Debug                            //
    //                                                         //
    /////////////////////////////////////////////////////////////
    @Override
    public void d(String message, Object... values) {
        // Gated on DebugManager.DO_LOG, not on this logger's enabled flag. The flag is only read
        // by isEnabled().
        if (DebugManager.DO_LOG) {
            if (values != null && values.length > 0) {
                message = String.format(message, values);
            }
            Log.d(logTag, message);
        }
    }


    /////////////////////////////////////////////////////////////
    //                                                         //
    //                        Verbose                          //
    //                                                         //
    /////////////////////////////////////////////////////////////
    @Override
    public void v(String message, Object... values) {
        if (DebugManager.DO_LOG) {
            if (values != null && values.length > 0) {
                message = String.format(message, values);
            }

            Log.v(logTag, message);
        }
    }

    /**
     * Queries whether this logger is enabled or not.
     *
     * @return True if this logger is enabled.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets this logger's enabled status.
     *
     * @param enabled True if this logger is enabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

    }

    /////////////////////////////////////////////////////////////
    //                                                         //
    //                    Utility Methods                      //
    //                                                         //
    /////////////////////////////////////////////////////////////
    private void toastLog(String message) {
    }

    /**
     * Writes straight to android.util.Log, so DO_LOG does not apply and Crashlytics receives
     * nothing.
     */
    public void logIntent(Intent intent) {
        if (intent == null) {
            Log.w(logTag, "null intent");
        } else {
            Log.i(logTag, String.valueOf(intent));
            Log.d(logTag, String.valueOf(intent.getData()));
            if (intent.getExtras() != null) {
                for(String key : intent.getExtras().keySet()) {
                    Log.d(logTag, key + ": " + intent.getExtras().get(key));
                }
            }
            Log.d(logTag, "=========");
        }
    }

    public String getTag() {
        return logTag;
    }

    /////////////////////////////////////////////////////////////
    //                                                         //
    //                        Setup                            //
    //                                                         //
    /////////////////////////////////////////////////////////////
    public static class SrFactory extends SrLoggerFactory {
        @Override
        public SrLogger buildLogger(String tag) {
            // Returns the shared instance from get(), so loggers built through the factory share
            // LOGGER_MAP.
            return AndroidLogger.get(tag);
        }
    }

    public static class Factory extends LoggerFactory {
        @Override
        public Logger buildLogger(String tag) {
            // Same shared lookup as get(String); a null tag yields DEFAULT.
            return AndroidLogger.get(tag);
        }

        @Override
        public Logger buildLogger(Class<?> aClass) {
            return AndroidLogger.get(aClass);
        }
    }

}
