/*
 * Otto Bus that logs each non-null event, with its simple class name and toString, before passing
 * it on to the normal post. A null event is logged and never reaches the bus. The logger is named
 * after the bus identifier when one is given, and after this class otherwise.
 */
package com.weldero.app.core.debug;

import com.weldero.app.util.AndroidLogger;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import org.jetbrains.annotations.NotNull;

public class DebugBus extends Bus {

    private AndroidLogger log;

    public DebugBus() {
        log = AndroidLogger.get(DebugBus.class);
    }

    public DebugBus(@NotNull String identifier) {
        super(identifier);
        // The null check can only come after super(identifier), since Java requires the super call
        // to be the first statement.
        if (identifier == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        log = AndroidLogger.get(identifier);
    }

    public DebugBus(ThreadEnforcer enforcer, @NotNull String identifier) {
        super(enforcer, identifier);

        if (identifier == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        log = AndroidLogger.get(identifier);
    }

    @Override
    public void post(Object event) {
        if (event == null) {
            log.wtf("Not posting null object");
        } else {
            log.d("Posting %s [%s]", event.getClass().getSimpleName(), event.toString());
            super.post(event);
        }
    }

    private void logHandlers() {
    }
}
