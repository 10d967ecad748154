/*
 * Hands out Otto event buses: one default bus, plus named buses that are created on first request
 * and cached in a concurrent map, so every caller asking for the same name gets the same instance.
 * Named buses take their thread enforcer from ENFORCER_MAP, and in debug mode both kinds become
 * DebugBus instances. The register and unregister helpers log runtime failures and swallow them,
 * and postMain moves the post onto the main looper.
 */
package com.weldero.app.core;

import com.weldero.app.core.debug.DebugBus;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.debug.DebugManager;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class BusStation {
    public static final String BUS_RANGE_SLIDER = "RangeSliderBus";
    public static final String BUS_ACTIVITY_RESULT = "ActivityResponses";
    public static final String BUS_CONNECTION_EDIT = "ConnectionEditBus";

    private static final AndroidLogger Log = AndroidLogger.get(BusStation.class);

    /**
     * Names not listed here, such as BUS_ACTIVITY_RESULT, get ThreadEnforcer.MAIN in newBus; of
     * the listed names, only the range-slider bus accepts posts from any thread.
     */
    private static ConcurrentMap<String, ThreadEnforcer> ENFORCER_MAP = new ConcurrentHashMap<>();
    static {
        ENFORCER_MAP.put(BUS_RANGE_SLIDER, ThreadEnforcer.ANY);
        ENFORCER_MAP.put(BUS_CONNECTION_EDIT, ThreadEnforcer.MAIN);
    }

    private static Bus BUS = newBus(null);
    private static ConcurrentMap<String, Bus> BUS_MAP = new ConcurrentHashMap<>();

    public static Bus bus() {
        return BUS;
    }

    public static Bus bus(String identifier) {
        Bus bus;
        if (identifier == null) {
            bus = bus();
        } else {
            bus = BUS_MAP.get(identifier);
            if (bus == null) {
                Log.i("Creating new bus: %s", identifier);
                bus = newBus(identifier);
                // Two threads can both miss the lookup and each build a bus for one name;
                // putIfAbsent keeps the first one stored and the other thread switches to it, so
                // listeners and posters never end up on different instances.
                Bus existing = BUS_MAP.putIfAbsent(identifier, bus);
                if (existing != null) {
                    bus = existing;
                }
            }
        }

        return bus;
    }

    public static Bus newBus(String identifier) {
        if (identifier == null) {
            // Otto's no-argument constructor gives main-thread enforcement, and the debug choice
            // here follows the DEBUG_BUS flag.
            return DebugManager.DEBUG_BUS ? new DebugBus() : new Bus();
        }

        ThreadEnforcer enforcer = ENFORCER_MAP.get(identifier);
        if (enforcer == null) {
            enforcer = ThreadEnforcer.MAIN;
        }

        return DebugManager.isDebug() ? new DebugBus(enforcer, identifier): new Bus(enforcer, identifier);
    }

    public static void tryRegister(Object listener) {
        tryRegister(listener, bus());
    }

    public static void tryRegister(Object listener, String identifier) {
        tryRegister(listener, bus(identifier));
    }

    public static void tryRegister(Object listener, Bus bus) {
        try {
            Log.v("Registering: %s to %s", listener.getClass().getSimpleName(), bus.toString());
            bus.register(listener);
        } catch (RuntimeException e) {
            Log.e(e, "Failed to register with bus");
        }
    }

    public static void tryUnregister(Object listener) {
        tryUnregister(listener, bus());
    }

    public static void tryUnregister(Object listener, String identifier) {
        tryUnregister(listener, bus(identifier));
    }

    public static void tryUnregister(Object listener, Bus bus) {
        try {
            Log.v("Unregistering: %s from %s", listener.getClass().getSimpleName(), bus.toString());
            bus.unregister(listener);
        } catch (RuntimeException e) {
            Log.e(e, "Failed to unregister with bus");
        }
    }

    public static void postMain(final Object event) {
        postMain(bus(), event);
    }

    public static void postMain(final Bus bus, final Object event) {
        // The post runs later on the main looper, so postMain returns before any subscriber sees
        // the event, and main-enforced buses accept it from any calling thread.
        ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
            @Override
            public void runAndThrow() {
                bus.post(event);
            }
        });
    }
}
