/*
 * Abstract factory for Logger instances with a mutable global INSTANCE that defaults to
 * SimpleLoggerFactory. The Class overload passes the simple class name as the tag, or "null" when
 * the class is null.
 */
package com.weldero.api.v1.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class LoggerFactory {

    public static LoggerFactory INSTANCE = new SimpleLoggerFactory();

    public Logger buildLogger(Class<?> clazz) {
        return buildLogger(clazz == null ? "null" : clazz.getSimpleName());
    }

    public abstract Logger buildLogger(String logTag);

    private static OutputStream logStream(final Logger log) {
        // Buffered bytes go to the log as one verbose message on close, and only if the logger is
        // enabled.
        return new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                if (log.isEnabled()) {
                    log.v(new String(toByteArray()));
                }
                super.close();
            }
        };
    }
}
