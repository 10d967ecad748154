/*
 * Receives a freshly loaded model object, as SimpleObjectAdapter delivers it on the main thread.
 */
package com.weldero.app.core.adapter;

public interface HasModel<T> {

  void setModel(T t);

}
