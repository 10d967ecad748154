/*
 * A contract for supplying an action bar title and subtitle as strings.
 */
package com.weldero.app.core.fragment;

public interface HasActionBarTitle {
    String getActionBarTitle();
    String getActionBarSubtitle();
}
