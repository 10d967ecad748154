/*
 * Logging contract with one method per severity, each taking a format string and arguments. wtf, e
 * and w also accept a Throwable, and output can be switched off per logger.
 */
package com.weldero.api.v1.log;

public interface Logger {

    void wtf(String format, Object... args);

    void wtf(Throwable tr, String format, Object... args);

    void e(String format, Object... args);

    void e(Throwable tr, String format, Object... args);

    void w(String format, Object... args);

    void w(Throwable tr, String format, Object... args);

    void i(String format, Object... args);

    void d(String format, Object... args);

    void v(String format, Object... args);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
