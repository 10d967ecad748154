/*
 * Forwards both cursor calls to a wrapped holder. When no holder was given, it does nothing and
 * returns null, so callers need no null check of their own.
 */
package com.weldero.app.core.adapter;

import android.database.Cursor;

public class HasCursorAdapter implements HasCursor {

  private final HasCursor target;

  public HasCursorAdapter(final HasCursor target) {
    this.target = target;
  }


  @Override
  public Cursor getCursor() {
    return target == null ? null : target.getCursor();
  }

  @Override
  public Cursor swapCursor(final Cursor cursor) {
    return target == null ? null : target.swapCursor(cursor);
  }
}
