/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package com.weldero.app.login.view;

public interface LayoutPage {

}
