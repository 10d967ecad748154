/*
 * Minimal count-and-item contract for a list of items read by position.
 */
package com.weldero.app.core.adapter;

public interface SimpleViewAdapter {

  int getCount();

  Object getItem(int position);

}
