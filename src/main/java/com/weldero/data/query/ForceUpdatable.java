/*
 * Holds a flag asking an implementer to update regardless of throttling.
 */
package com.weldero.data.query;

public interface ForceUpdatable {
    void setForceUpdate(boolean forceUpdate);

    boolean isForceUpdate();
}
