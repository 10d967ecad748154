/*
 * Lets loader callbacks read a holder's current cursor and hand it a replacement.
 */
package com.weldero.app.core.adapter;

import android.database.Cursor;

public interface HasCursor {

  Cursor getCursor();

  Cursor swapCursor(Cursor cursor);

}
