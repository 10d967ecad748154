/*
 * Serves cached category values, either for a user root or for a search, and triggers a debounced,
 * rate-limited background search that refreshes the local cache. initQuery clears the per-query
 * search fields, and preProcess picks the selection and captures the three search arguments plus
 * their hash. After the local query, postProcess decides whether to start or retarget the single
 * shared PerformSearchRunnable. An UPDATE clears the throttle entry for that search and deletes
 * its cached rows, so the next query fetches again. The runnable and the throttle are static and
 * shared by every instance.
 */
package com.weldero.data.query;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.common.base.Objects;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbCategoryValSearchDao;
import com.weldero.data.dao.DbCategoryValueUserDao;
import com.weldero.data.manager.CategoryValueManager;
import com.weldero.data.model.DbCategoryValueUserModel;
import com.weldero.data.util.SrHash;

import javax.inject.Inject;

public class SrQueryCategoryValues extends SrQuery {
  private static final AndroidLogger Log = AndroidLogger.get(SrQueryCategoryValues.class);

  public static final int SEARCH_THROTTLE_INTERVAL = 60000;

  private final static String SELECT_FOR_USER = DbCategoryValueUserDao.Properties.RootFk.columnName + "=?";

  private static final String SELECT_FOR_SEARCH =
      DbCategoryValSearchDao.Properties.SearchSection.columnName + "=? AND " +
          DbCategoryValSearchDao.Properties.SearchCategory.columnName + "=? AND " +
          DbCategoryValSearchDao.Properties.SearchQuery.columnName + "=?";

  private static final String ORDER_BY_ORDINAL = DbCategoryValSearchDao.Properties.Ordinal.columnName;

  public static String[] argsForCatValueSearch(final String sectionId, final String categoryId, final String searchTerm) {
    Log.v("Args For Cat Val Search: Section [%s], Category [%s], Term [%s]", sectionId, categoryId, searchTerm);
    // Null parts become empty strings, so the array always has exactly the three entries that
    // initQuery and preProcess expect.
    return new String[] { nullToEmpty(sectionId), nullToEmpty(categoryId), nullToEmpty(searchTerm) };
  }

  private static String nullToEmpty(final String str) {
    return (str == null) ? "" : str;
  }

  public static String[] argsForUser(final String userId) {
    final String rootFk = String.valueOf(DbCategoryValueUserModel.calculateRootId(userId));
    return new String[] { rootFk };
  }

  @Inject
  protected CategoryValueManager categoryValueManager;

  private String sectionId;
  private String categoryId;
  private String searchTerm;
  private Long searchHash;

  @Override
  public void initQuery(final Data data) {
    super.initQuery(data);
    this.sectionId = null;
    this.categoryId = null;
    this.searchTerm = null;
    this.searchHash = null;

    // selectionArgs must be non-null here; a length other than three is only logged, although the
    // search branch of preProcess reads three entries.
    if (data.selectionArgs.length == 3) {
      Log.v("======================= %s %s %s", data.selectionArgs[0], data.selectionArgs[1], data.selectionArgs[2]);
    } else {
      Log.w("=== Unexpected selection args length");
    }
  }

  @Override
  public void preProcess() {
    final Data data = d;
    data.sortOrder = ORDER_BY_ORDINAL;
    switch (data.resource) {
      case CAT_VAL_USER:
        data.selection = SELECT_FOR_USER;
        break;
      case CAT_VAL_SEARCH:
        sectionId = data.selectionArgs[0];
        categoryId = data.selectionArgs[1];
        searchTerm = data.selectionArgs[2];
        // The hash covers all three arguments and keys the throttle, so changing any one of them
        // counts as a different search.
        searchHash = SrHash.get().hash(data.selectionArgs);
        data.selection = SELECT_FOR_SEARCH;
        break;
      default:
        Log.wtf("Resource Did Not Match");
        break;
    }
  }

  @Override
  public void performUpdate(final ContentValues values) {
    // Clearing the throttle entry for this search and deleting its cached rows makes the next
    // query start a fresh fetch at once.
    searchQueryThrottle.putThrottle(searchHash, null);
    super.performDelete();
  }

  private static final long QUERY_DELAY = 750l;
  protected static final QueryThrottle<Long> searchQueryThrottle = new QueryThrottle<>(Log, SEARCH_THROTTLE_INTERVAL);

  private static PerformSearchRunnable searchRunnable;

  @Override
  public void postProcess() {
    final Data data = d;
    if (SrQuery.Type.QUERY.equals(data.type)) {
      switch (data.resource) {
        case CAT_VAL_SEARCH:
          if (data.cursor == null) {
            Log.wtf("Null cursor");
          } else if (TextUtils.isEmpty(searchTerm)) {
            Log.d("Not searching for no search term");
            data.cursor.setHasMoreData(false);
          } else {
            if (searchQueryThrottle.shouldUpdate(searchHash)) {
              Log.v("Updating on [%s] [%s] [%s] [%d]", sectionId, categoryId, searchTerm, searchHash);
              // Recording the time before scheduling lets shouldUpdate refuse repeats of this hash
              // until QueryThrottle judges the interval has passed.
              searchQueryThrottle.putThrottle(searchHash, System.currentTimeMillis());
              // The class lock guards the static runnable against the worker clearing it; only one
              // search is pending at a time, and a new term retargets it instead of queuing
              // another.
              synchronized (SrQueryCategoryValues.class) {
                if (searchRunnable == null) {
                  Log.v("Starting new query for: %s", searchTerm);
                  searchRunnable = new PerformSearchRunnable(sectionId, categoryId, searchTerm);
                  ThreadUtil.bg(searchRunnable, QUERY_DELAY);
                } else {
                  Log.v("Updating query to: %s", searchTerm);
                  searchRunnable.updateQuery(sectionId, categoryId, searchTerm);
                }
              }
              data.cursor.setHasMoreData(true);
            } else {
              Log.v("Hit rate limit on [%s] [%s] [%s] [%d]", sectionId, categoryId, searchTerm, searchHash);
              data.cursor.setHasMoreData(false);
            }
          }
          break;
        default: break;
      }
    }
  }

  private class PerformSearchRunnable extends RunnableCatcher {
    private String sectionId;
    private String categoryId;
    private String searchTerm;
    private volatile long requestTime;
    int queryUpdateCount = 0;

    private PerformSearchRunnable(final String sectionId, final String categoryId, final String searchTerm) {
      super(Log, "Perform search runnable");
      updateQuery(sectionId, categoryId, searchTerm);
    }

    public void updateQuery(final String sectionId, final String categoryId, final String searchTerm) {
      // An identical update is ignored, so it neither extends the wait nor raises the count.
      if (Objects.equal(this.sectionId, sectionId)
          && Objects.equal(this.categoryId, categoryId)
          && Objects.equal(this.searchTerm, searchTerm)) {
        Log.d("Ignoring duplicate update");
      } else {
        this.requestTime = System.currentTimeMillis();
        if (isRunning() || isComplete()) {
          Log.wtf("Updating in progress query, bad things may happen!");
        }
        this.sectionId = sectionId;
        this.categoryId = categoryId;
        this.searchTerm = searchTerm;
        this.queryUpdateCount++;
      }
    }

    private long waitTime() {
      // Time left until QUERY_DELAY has passed since the last accepted update; it is negative once
      // that delay is over.
      return QUERY_DELAY - (System.currentTimeMillis() - requestTime);
    }

    @Override
    protected void runAndThrow() throws Exception {
      final State tmpState = this.state;
      this.state = State.PENDING;
      long waitTime = waitTime();
      if (waitTime <= 0l) {
        Log.d("Not waiting: %d", waitTime);
      }
      // Debounce example: created at t=0, updated at t=500 and run at t=750 gives a 500 ms wait,
      // so the search starts at t=1250; each later update pushes it further back.
      while (waitTime > 0l) {
        Log.d("Not querying for: %d", waitTime);
        Thread.sleep(waitTime);
        waitTime = waitTime();
      }
      final String section;
      final String category;
      final String term;
      synchronized (SrQueryCategoryValues.class) {
        Log.d("Performing query: [%s] after [%d] query updates", searchTerm, queryUpdateCount);
        // Clearing the static reference under the lock, while taking the final parameters, means
        // any later postProcess starts a new runnable instead of updating this one.
        searchRunnable = null;
        section = sectionId;
        category = categoryId;
        term = searchTerm;
      }
      this.state = tmpState;
      // The search runs outside the lock, on the worker thread, through the injected manager of
      // the outer instance.
      categoryValueManager.searchAndSyncLocally(section, category, term);
    }
  }
}
