/*
 * Base for persisted entities: subclasses supply a Long id getter and setter.
 */
package com.weldero.data;

import com.weldero.app.util.AndroidLogger;

public abstract class DbEntity {

    private static final AndroidLogger Log = AndroidLogger.get(DbEntity.class);

    public abstract Long getId();

    public abstract void setId(Long id);

}
