/*
 * Callback interface with one method that receives a result string.
 */
package com.mixpanel.android.weldero;

public interface MixpanelPostListener {
    public void onDataSent(String result);
}
