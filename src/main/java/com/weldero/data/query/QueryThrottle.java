/*
 * Tracks, per key, the time of the last update in milliseconds and answers whether enough time has
 * passed to update again. Callers ask shouldUpdate first and then record a time with putThrottle.
 * clearThrottles forgets every key, so the next check for any key passes.
 */
package com.weldero.data.query;

import com.weldero.api.v1.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class QueryThrottle<T> {

    private final Logger Log;
    private final int frequency;
    private Map<T, Long> keyToLastUpdateTimestamp = new HashMap<T, Long>();

    public QueryThrottle(Logger Log, int frequency) {
        this.Log = Log;
        this.frequency = frequency;
    }

    @Deprecated
    public boolean shouldUpdateLegacy(T key) {
        boolean shouldUpdate = shouldUpdate(key);
        if (shouldUpdate) {
            this.putThrottle(key, System.currentTimeMillis());
        }
        return shouldUpdate;
    }

    public boolean shouldUpdate(T key) {
        Long lastQueryTime = keyToLastUpdateTimestamp.get(key);
        // A key never recorded passes at once. With frequency 500 and a last time of 1000, the
        // check passes only from 1501 on, because the gap must exceed frequency, not equal it.
        boolean shouldUpdate = lastQueryTime == null || System.currentTimeMillis() - lastQueryTime > frequency;
        return shouldUpdate;
    }

    public void putThrottle(T key, Long time) {
        keyToLastUpdateTimestamp.put(key, time);
    }

    public void clearThrottles() {
        keyToLastUpdateTimestamp.clear();
    }

}
