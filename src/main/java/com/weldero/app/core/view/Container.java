package com.weldero.app.core.view;

/**
 * Lets a view take a back press; false leaves it to the caller.
 */
public interface Container {

    /**
     * "Click" the back button.
     *
     * The container can choose what to do from here.
     * If it chooses to do nothing: return false.
     * If it does something: return true.
     *
     * @return whether the event was handled.
     */
    boolean onBackPressed();
}
