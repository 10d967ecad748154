/*
 * Common contract for controllers: each must supply the Android Context it works against.
 */
package com.weldero.app.core.controller;

import android.content.Context;

public interface SrController {

    public Context getContext();
}
