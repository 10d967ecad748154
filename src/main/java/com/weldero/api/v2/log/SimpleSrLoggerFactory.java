/*
 * Default logger factory whose loggers print "LABEL/tag : message" lines to standard output and
 * stack traces to standard error. Messages are formatted with String.format only when arguments
 * are given. Any WTF message throws SrApiRuntimeException after printing, which is how the
 * deserializers turn unreadable JSON into an exception.
 */
package com.weldero.api.v2.log;

import com.weldero.api.v2.core.exceptions.SrApiRuntimeException;

public class SimpleSrLoggerFactory extends SrLoggerFactory {

    @Override
    public SrLogger buildLogger(final String tag) {
        return new SimpleLogger(tag);
    }

    class SimpleLogger implements SrLogger {

        /**
         * Starts enabled; while disabled, logMessage prints nothing and also skips its WTF throw.
         */
        private boolean enabled = true;

        private String tag = null;

        SimpleLogger(final String tag) {
            this.tag = tag;
        }

        private void logMessage(final Severity severity, final Throwable tr, final String message, final Object... args) {
            if (isEnabled()) {
                final StringBuilder sb = new StringBuilder();
                sb.append(severity.getLabel());
                sb.append("/");
                sb.append(tag);
                sb.append(" : ");
                // Without arguments the message is printed verbatim, so a literal % in it is
                // harmless. With arguments it must be a valid format string or String.format
                // throws.
                if (args != null && args.length > 0) {
                    sb.append(
                            String.format(message, args)
                    );
                } else {
                    sb.append(message);
                }

                final String logMessage = sb.toString();
                System.out.println(logMessage);

                if (tr != null) {
                    tr.printStackTrace(System.err);
                }

                // Throwing here, after the line is printed, keeps the cause tr attached; the throw
                // in wtf below is reached only when the logger is disabled.
                if (Severity.WTF.equals(severity)) {
                    throw new SrApiRuntimeException(logMessage, tr);
                }
            }
        }

        @Override
        public void wtf(final String message, final Object... args) {
            logMessage(Severity.WTF, null, message, args);
            // wtf therefore throws whether or not logging is enabled, so callers never continue
            // past it.
            throw new SrApiRuntimeException(String.format(message, args));
        }

        @Override
        public void wtf(final Throwable e, final String message, final Object... args) {
            logMessage(Severity.WTF, e, message, args);
            throw new SrApiRuntimeException(String.format(message, args), e);
        }

        @Override
        public void e(String message, Object... args) {
            logMessage(Severity.ERROR, null, message, args);
        }

        @Override
        public void e(Throwable tr, String message, Object... args) {
            logMessage(Severity.ERROR, tr, message, args);
        }

        @Override
        public void w(String message, Object... args) {
            logMessage(Severity.WARN, null, message, args);
        }

        @Override
        public void w(Throwable tr, String message, Object... args) {
            logMessage(Severity.WARN, tr, message, args);
        }

        @Override
        public void i(String message, Object... args) {
            logMessage(Severity.INFO, null, message, args);
        }

        @Override
        public void d(String message, Object... args) {
            logMessage(Severity.DEBUG, null, message, args);
        }

        @Override
        public void v(String message, Object... args) {
            logMessage(Severity.VERBOSE, null, message, args);
        }

        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Labels match the constant names and are printed as the line prefix, e.g.
     * WARN/SrIdDeserializer.
     */
    private enum Severity {
        VERBOSE("VERBOSE"),
        INFO("INFO"),
        DEBUG("DEBUG"),
        WARN("WARN"),
        ERROR("ERROR"),
        WTF("WTF");

        private String label;

        Severity(final String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

}
