/*
 * Runs one content-provider query through a support-library CursorLoader and hands each loaded
 * cursor to a HasCursor holder. The query parts are mutable fields that are read when
 * onCreateLoader runs, so setters take effect only for loaders created afterwards. When a load
 * finishes, the cursor is set to notify on queryUri and goes to the holder through swapCursor. A
 * reset hands the holder null. SimpleCursorParser is its own holder and turns each cursor into
 * parsed data.
 */
package com.weldero.app.core.adapter;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.query.SrCursor;

public class SimpleCursorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

  protected Context context;
  protected AndroidLogger log;
  protected String[] projection = null;

  protected Uri queryUri;
  protected String selection = null;
  protected String[] selectionArgs = null;
  protected String sortOrder = null;
  protected HasCursor target;

  public SimpleCursorLoaderCallbacks(final Context context, final AndroidLogger log, final HasCursor target, Uri queryUri) {
    this.context = context;
    this.queryUri = queryUri;
    this.log = log;
    this.target = target;
  }

  public int getDefaultLoaderId() {
    // The id comes from the URI string, so two callbacks for the same URI get the same loader id.
    return queryUri.toString().hashCode();
  }

  public void setTarget(final HasCursor target) {
    this.target = target;
  }

  public Cursor queryDirectly() {
    // Runs the query synchronously on the calling thread with the current fields, without a loader
    // and without setting a notification URI.
    Cursor cursor = context.getContentResolver().query(queryUri, projection, selection, selectionArgs, sortOrder);
    return cursor;
  }

  public int update() {
    // Sends no values and no selection, only the current selectionArgs, to the provider for
    // queryUri, and returns the provider's count.
    return context.getContentResolver().update(queryUri, null, null, selectionArgs);
  }



  @Override
  public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
    log.v("Loader created for: %s", queryUri.toString());
    return new CursorLoader(context, queryUri, projection, selection, selectionArgs, sortOrder) {
      @Override
      public Cursor loadInBackground() {
        // The query may start a remote update that ends before the cursor is watched: a change
        // while it runs loads again.
        ContentObserver watcher = new ContentObserver(ThreadUtil.MAIN_HANDLER) {
          @Override
          public void onChange(boolean selfChange) {
            onContentChanged();
          }
        };
        // Registered with descendants included, so a change to any child URI of the loader's URI
        // also counts.
        getContext().getContentResolver().registerContentObserver(getUri(), true, watcher);
        try {
          return super.loadInBackground();
        } finally {
          // Unregistered in finally, so the watcher lasts only for this one load even when the
          // query throws.
          getContext().getContentResolver().unregisterContentObserver(watcher);
        }
      }

      @Override
      public void onContentChanged() {
        // A loader that restartLoader replaced keeps its old selection, and its query would start
        // that search's update again.
        if (!isAbandoned()) {
          super.onContentChanged();
        }
      }
    };
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onLoadFinished(final Loader loader, final Cursor cursor) {
    log.v("Loader finished: %s %d", queryUri.toString(), cursor == null ? -1 : cursor.getCount());
    if ( cursor != null ) {
      // Points the cursor's change notifications at queryUri, so later changes there reach the
      // loader and reload it.
      cursor.setNotificationUri(context.getContentResolver(), queryUri);
    }
    if (target != null) {
      target.swapCursor(cursor);
    }
  }

  @Override
  public void onLoaderReset(Loader loader) {
    log.v("Loader reset");
    // A reset reuses the finish path with null, so the holder lets go of its previous cursor.
    onLoadFinished(loader, null);
  }

  public String[] getProjection() {
    return projection;
  }

  public void setProjection(final String[] projection) {
    this.projection = projection;
  }

  public String getSelection() {
    return selection;
  }

  public void setSelection(final String selection) {
    this.selection = selection;
  }

  public String[] getSelectionArgs() {
    return selectionArgs;
  }

  public void setSelectionArgs(final String[] selectionArgs) {
    this.selectionArgs = selectionArgs;
  }

  public String getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(final String sortOrder) {
    this.sortOrder = sortOrder;
  }


  public static abstract class SimpleCursorParser extends SimpleCursorLoaderCallbacks implements HasCursor {

    protected SrCursor cursor;

    protected SimpleCursorParser(Context context, AndroidLogger log, Uri queryUri) {
      super(context, log, null, queryUri);
      // The parser is its own target, so each loaded cursor comes back to the swapCursor below.
      setTarget(this);
    }

    @Override
    public SrCursor getCursor() {
      return cursor;
    }

    @Override
    public Cursor swapCursor(final Cursor cursor) {
      Cursor oldCursor = this.cursor;
      // The new cursor is wrapped in SrCursor. A null wrapper clears the parsed data; otherwise
      // the wrapper is parsed. The previous wrapper is returned without being closed.
      this.cursor = SrCursor.from(cursor, log);
      if (this.cursor == null) {
        clearData();
      }
      else {
        parseData(this.cursor);
      }
      return oldCursor;
    }

    protected abstract void parseData(final SrCursor cursor);

    protected abstract void clearData();

  }

}
