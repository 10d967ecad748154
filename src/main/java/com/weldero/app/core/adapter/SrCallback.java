/*
 * Reports whether an operation finished successfully.
 */
package com.weldero.app.core.adapter;

public interface SrCallback {

  void onComplete(boolean success);

}
