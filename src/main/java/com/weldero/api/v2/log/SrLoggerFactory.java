/*
 * Holds the process-wide logger factory, creating a SimpleSrLoggerFactory on the first get unless
 * set supplied another. buildLogger(Class) derives the tag from the class's simple name, or "null"
 * for a null class.
 */
package com.weldero.api.v2.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class SrLoggerFactory {

    private static SrLoggerFactory INSTANCE = null;

    public static SrLoggerFactory get() {
        if (INSTANCE == null) {
            INSTANCE = new SimpleSrLoggerFactory();
        }
        return INSTANCE;
    }

    /**
     * Loggers already built, such as those held in static final fields, keep the factory that made
     * them.
     */
    public static void set(SrLoggerFactory loggerFactory) {
        INSTANCE = loggerFactory;
    }

    public SrLogger buildLogger(final Class<?> tag) {
        return buildLogger(tag == null ? "null" : tag.getSimpleName());
    }

    public abstract SrLogger buildLogger(final String tag);

    /**
     * Buffers written bytes and on close logs them as one verbose message, decoded with the
     * platform charset, if the logger is enabled.
     */
    private static OutputStream logStream(final SrLogger log) {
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
