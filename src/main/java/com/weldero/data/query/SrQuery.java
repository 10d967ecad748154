/*
 * Runs one query, delete or update against the greenDAO database for a resource, and lets
 * subclasses hook in to adjust it. A caller wraps the request in Data, and doQuery hands it to the
 * resource's query helper. That helper's execute calls initQuery, preProcess, the type-specific
 * work and postProcess, in that order. The result cursor and status code are stored on the shared
 * Data object and read back through getCursor and getStatusCode. Subclasses override preProcess to
 * rewrite selection and sorting, postProcess to adjust the cursor, and performUpdate to give
 * UPDATE an effect.
 */
package com.weldero.data.query;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrAndroidRuntimeException;
import com.weldero.data.DbEntity;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbRangeDao;

import de.greenrobot.dao.AbstractDao;

import javax.inject.Inject;

public class SrQuery {
  private static final AndroidLogger Log = AndroidLogger.get(SrQuery.class);

  public static enum Type {
    QUERY,
    UPDATE,
    DELETE
  }

  @Inject
  protected Context context;
  @Inject
  protected DaoMaster daoMaster;
  protected DaoSession daoSession;

  protected Data d;
  public static class Data {
    /**
     * Stays -1 unless the operation runs; a query sets it to the cursor's row count and a delete
     * sets it to the number of rows removed.
     */
    public int statusCode = -1;

    protected final Type type;

    protected final Uri uri;
    protected String[] projection;
    protected String selection;
    protected String[] selectionArgs;
    protected String sortOrder;
    protected String groupBy;
    protected String having;
    public String limit;

    protected final SrResource resource;
    protected final Class<? extends DbEntity> entityClass;
    public String tableName;

    protected SrCursor cursor;

    public Data(SrResource resource, Type type, String[] selectionArgs) {
      this(resource, type, selectionArgs, null, null, null, null);
    }

    public Data(SrResource resource, Type type, String[] selectionArgs,
        Uri uri, String[] projection, String selection, String sortOrder
    ) {
      // Unmatched URIs fail here, before any field is set, so no Data is built for NO_MATCH.
      if (SrResource.NO_MATCH.equals(resource)) {
        throw new SrAndroidRuntimeException("No match for uri: " + uri);
      }
      this.type = type;
      this.uri = uri;
      this.projection = projection;
      this.selection = selection;
      this.selectionArgs = selectionArgs;
      this.sortOrder = sortOrder;
      this.resource = resource;
      this.entityClass = resource.getResultClass();
    }
  }

  /**
   * Any exception from the helper lookup or from execution is logged with the resource and type
   * and turned into a null result, so callers must check for null.
   */
  public static SrQuery doQuery(final Context context, final Data data) {
    SrQuery result;
    try {
      result = data.resource.getQueryHelper(context).execute(data);
    } catch (Exception e) {
      result = null;
      logFailure(Log, data, e);
    }
    return result;
  }

  protected static String[] _queryForFk(final Long fk) {
    String[] result;
    // A null key yields null arguments rather than throwing; 42L yields {"42"}.
    if (fk == null) {
      Log.wtf("Null fk");
      result = null;
    } else {
      result = new String[] { fk.toString() };
    }
    return result;
  }

  protected static int iRes = 0;

  public SrQuery execute(final Data data) {
    initQuery(data);
    preProcess();
    // DELETE is routed through performQuery, which passes it on to performDelete; UPDATE does
    // nothing here unless a subclass overrides performUpdate.
    switch (this.d.type) {
      case QUERY:
      case DELETE:
        performQuery();
        break;
      case UPDATE:
        performUpdate(null);
        break;
      default:
        Log.wtf("Unknown type: %s", this.d.type);
        break;
    }
    postProcess();
    return this;
  }

  public void initQuery(final Data data) {
    this.d = data;
    // Each execution gets a new session, which prepQuery uses to look up the DAO for the entity
    // class.
    this.daoSession = daoMaster.newSession();
  }

  public void preProcess() {
    switch (d.resource) {
      case RANGE:
        // RANGE rows are always ordered by ordinal ascending, replacing any sort order the caller
        // supplied.
        d.sortOrder = DbRangeDao.Properties.Ordinal.columnName + " ASC";
        break;
      default:
        break;
    }
  }

  protected void prepQuery() {
    final Data data = d;
    final AbstractDao<?, ?> dao = daoSession.getDao(data.entityClass);
    // Only missing values are filled in, so a preProcess override can preset the columns or the
    // table name.
    if (data.projection == null) {
      data.projection = dao.getAllColumns();
    }
    if (data.tableName == null) {
      data.tableName = dao.getTablename();
    }
  }

  public void performUpdate(final ContentValues vals) {}

  public void performQuery() {
    final Data data = d;
    switch (data.type) {
      case DELETE:
        performDelete();
        break;
      case QUERY:
        prepQuery();
        logQuery();
        final SQLiteDatabase db = daoMaster.getDatabase();
        final Cursor cursor = db.query(
          data.tableName,
          data.projection,
          data.selection,
          data.selectionArgs,
          data.groupBy,
          data.having,
          data.sortOrder,
          data.limit
        );
        data.cursor = SrCursor.from(cursor, Log);
        data.statusCode = data.cursor.getCount();
        Log.v("Results[%d] %d", data.statusCode, data.cursor.getCount());
        break;
      default:
        Log.wtf("Unknown query type: " + data.type.toString());
    }
  }

  public void performDelete() {
    final Data data = d;
    prepQuery();
    logQuery();
    final SQLiteDatabase db = daoMaster.getDatabase();
    data.statusCode = db.delete(data.tableName, data.selection, data.selectionArgs);
    Log.v("Results[%d]", data.statusCode);
  }

  protected void logQuery() {
    final Data data = d;
    // Building the argument string is skipped entirely when logging is off.
    if (Log.isEnabled()) {
      Log.v("Query: %s [%s] %s", data.resource.toString(), data.uri, data.selection);
      if (data.selectionArgs != null) {
        final StringBuilder sb = new StringBuilder();
        for (String arg : data.selectionArgs) {
          sb.append("[").append(arg).append("], ");
        }
        Log.v("Query: (c) Args: %s", sb.toString());
      }
      if (data.sortOrder != null) {
        Log.v("Query: (c) Sort: " + data.sortOrder);
      }
    }
  }

  public void postProcess() {

  }

  public Cursor getCursor() {
    return d.cursor;
  }

  public int getStatusCode() {
    return d.statusCode;
  }

  /**
   * true marks the cursor as having more data to come; false marks it as exhausted only when it
   * holds no rows, and leaves the flag of a non-empty cursor untouched.
   */
  protected void updateCursorHasDataProperties(final boolean shouldUpdate) {
    final Data data = d;
    if (shouldUpdate) {
      data.cursor.setHasMoreData(true);
    } else if (data.cursor.getCount() < 1 && !shouldUpdate) {
      data.cursor.setHasMoreData(false);
    }
  }

  public static void logFailure(final AndroidLogger Log, final SrResource res, final String verb) {
    logFailure(Log, res, verb, null);
  }

  /**
   * Logs the resource path and index with the verb; tr may be null, which is what the
   * three-argument overload passes.
   */
  public static void logFailure(final AndroidLogger Log, final SrResource res, final String verb, final Throwable tr) {
    Log.e(tr, "Failed to perform [%s] on [ %s ] (%d)", verb, res.path, res.index);
  }

  public static void logFailure(final AndroidLogger Log, final Data data, final Throwable tr) {
    logFailure(Log, data.resource, data.type.toString(), tr);
  }

  public void setDaoMaster(DaoMaster daoMaster) {
    this.daoMaster = daoMaster;
  }
}
