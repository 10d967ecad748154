/*
 * Lets an object be handed, through one setter, the controller of type T it works with.
 */
package com.weldero.app.core.controller;

public interface HasController<T extends SrController> {

    public void setController(T controller);
}
