/*
 * Base list adapter for rows of a greenDAO table. It wraps each incoming cursor in SrCursor and
 * opens a fresh DaoSession and DAO for dataClazz on every swap. Rows are inflated from a layout
 * chosen by subclasses, and rows that implement HasController receive the shared controller.
 * Emptiness also takes into account whether SrCursor reports more data to come.
 */
package com.weldero.app.core.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrAndroidRuntimeException;
import com.weldero.data.DbModelData;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.query.SrCursor;

import de.greenrobot.dao.AbstractDao;

public abstract class SrCursorAdapter<D extends AbstractDao<?, Long>, C extends SrFragmentController>
    extends CursorAdapter implements ListAdapter, HasCursor {

  private AndroidLogger logger;

  protected final Context context;
  protected DaoSession daoSession;
  protected final DaoMaster daoMaster;
  protected D dao;
  protected final Class<? extends DbModelData> dataClazz;
  protected final C controller;
  protected final LayoutInflater mInflater;

  public SrCursorAdapter(final Context context, final DaoMaster daoMaster, final Class<? extends DbModelData> dataClazz,
                         final C controller) {
    // Starts with no cursor and no flags; data arrives later through swapCursor.
    super(context, null, 0);

    if (context == null) {
      log().wtf("Context cannot be null");
    }

    this.context = context;
    this.daoMaster = daoMaster;
    this.dataClazz = dataClazz;
    this.controller = controller;
    this.mInflater = LayoutInflater.from(context);

    resetSession(daoMaster);
  }

  @Override
  public boolean isEmpty() {
    // Example: zero rows with more data pending is not empty, while zero rows with nothing more to
    // come is empty.
    return getCount() == 0 && !hasMore();
  }

  public boolean hasMore() {
    // With no cursor yet, more data is assumed, so a list that has not loaded is not reported
    // empty.
    return getCursor() == null ? true : SrCursor.from(getCursor(), log()).hasMoreData();
  }

  @Override
  public int getCount() {
    return super.getCount();
  }

  @Override
  public Cursor swapCursor(Cursor newCursor) {
    Cursor cursor = null;
    // A new session is opened for each cursor, so DAO lookups after a swap do not share the
    // previous session.
    resetSession(daoMaster);
    log().d("New cursor: %s", (newCursor == null ? null : newCursor.getCount()));
    try {
      // An IllegalStateException from the swap is logged, and null is returned in place of the
      // previous cursor.
      cursor = super.swapCursor(SrCursor.from(newCursor, log()));
    } catch (IllegalStateException e) {
      log().e(e, "IllegalStateException when swapping cursor");
    }
    return cursor;
  }

  @Override
  public Cursor getItem(int position) {
    Cursor item;
    try {
      item = (Cursor) super.getItem(position);
    } catch (IllegalStateException e) {
      // A closed cursor gives a logged warning and a null item. Any other state error is logged as
      // unexpected and also yields null.
      if (e.getMessage().startsWith("attempt to re-open an already-closed object")) {
        /// Cursor was already closed; log it and return no item
        log().w(e, "Failed to get item from cursor");
      } else {
        log().wtf(e, "Unexpected Exception");
      }
      item = null;
    }

    return item;
  }

  public void resetSession(final DaoMaster daoMaster) {
    this.daoSession = daoMaster.newSession();
    dao = (D) daoSession.getDao(dataClazz);
  }

  @Override
  @SuppressWarnings("unchecked")
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    final int rowLayoutId = getRowLayoutId(cursor);
    final View v;
    // A layout id of 0 means no layout, so a plain TextView is used for the row.
    if (rowLayoutId == 0) {
      v = new TextView(context);
    } else {
      v = mInflater.inflate(rowLayoutId, parent, false);

      if (v instanceof HasController) {
        ((HasController) v).setController(controller);
      }
    }
    return v;
  }

  protected AndroidLogger log() {
    if (logger == null) {
      logger = AndroidLogger.get(getClass());
    }
    return logger;
  }

  public int getRowLayoutId(final Cursor cursor /* Usually unused */) {
    return getRowLayoutId();
  }

  @Deprecated
  public int getRowLayoutId() {
    // Subclasses must override one of the two getRowLayoutId methods; otherwise newView throws
    // here.
    throw new SrAndroidRuntimeException("Must implement get row layout id");
  }

  public boolean isCursorEmpty() {
    return getCursor() == null || getCursor().getCount() < 1;
  }

}
