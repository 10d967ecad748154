/*
 * Supplies loggers that print to standard output. Every severity method funnels into logMessage,
 * which formats the text, prefixes the severity label and tag, prints any throwable's stack trace
 * to standard error and throws for WTF. Each logger has its own enabled flag and tag.
 */
package com.weldero.api.v1.log;

import com.weldero.api.v1.exceptions.SrApiRuntimeException;

public class SimpleLoggerFactory extends LoggerFactory {

    @Override
    public Logger buildLogger(String logTag) {
        return new SimpleLogger(logTag);
    }

    private enum Severity {

        VERBOSE("VERBOSE"),
        INFO("INFO"),
        DEBUG("DEBUG"),
        WARN("WARN"),
        ERROR("ERROR"),
        WTF("WTF");

        private String label;

        Severity(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Inner, non-static class, so each SimpleLogger keeps a reference to the factory that built
     * it.
     */
    class SimpleLogger implements Logger {

        private String tag;

        /**
         * Starts true, so a new logger prints until setEnabled(false) is called.
         */
        private boolean enabled = true;

        SimpleLogger(String tag) {
            this.tag = tag;
        }

        private void logMessage(Severity severity, Throwable t, String message, Object... args) {
            // When disabled, nothing is formatted or printed, and even WTF calls return without
            // throwing.
            if (isEnabled()) {
                // With tag "Api", e("code %d", 5) prints "ERROR/Api : code 5". Arguments that
                // don't fit the format make String.format throw IllegalFormatException.
                String logMessage = severity.getLabel() + "/" + tag + " : " + String.format(message, args);
                System.out.println(logMessage);
                if (t != null) {
                    t.printStackTrace(System.err);
                }
                // Runs after printing. It throws SrApiRuntimeException with the printed line as
                // message and the given throwable, possibly null, as cause.
                if (Severity.WTF.equals(severity)) {
                    throw new SrApiRuntimeException(logMessage, t);
                }
            }
        }

        @Override
        public void wtf(String format, Object... args) {
            logMessage(Severity.WTF, null, format, args);
        }

        @Override
        public void wtf(Throwable tr, String format, Object... args) {
            logMessage(Severity.WTF, tr, format, args);
        }

        @Override
        public void e(String format, Object... args) {
            logMessage(Severity.ERROR, null, format, args);
        }

        @Override
        public void e(Throwable tr, String format, Object... args) {
            logMessage(Severity.ERROR, tr, format, args);
        }

        @Override
        public void w(String format, Object... args) {
            logMessage(Severity.WARN, null, format, args);
        }

        @Override
        public void w(Throwable tr, String format, Object... args) {
            logMessage(Severity.WARN, tr, format, args);
        }

        @Override
        public void i(String format, Object... args) {
            logMessage(Severity.INFO, null, format, args);
        }

        @Override
        public void d(String format, Object... args) {
            logMessage(Severity.DEBUG, null, format, args);
        }

        @Override
        public void v(String format, Object... args) {
            logMessage(Severity.VERBOSE, null, format, args);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Renaming the tag affects only messages logged after the change.
         */
        public void setTag(String tag) {
            this.tag = tag;
        }
    }

}
