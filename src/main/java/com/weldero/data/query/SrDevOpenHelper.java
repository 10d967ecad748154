/*
 * Opens the app's greenDAO database and, on upgrade, rebuilds it from scratch while trying to keep
 * the single login row. onUpgrade first reads that row with readLoginData, which picks the table
 * layout from the old version. It then drops every table, calls onCreate to recreate them, and
 * writes the recovered row back. Failures to read or write the row are logged and swallowed, so
 * they do not stop the rebuild; the stored login is simply lost.
 */
package com.weldero.data.query;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbLoginData;
import com.weldero.data.dao.DbLogin_107_Data;

public class SrDevOpenHelper extends DaoMaster.OpenHelper {
  private static final AndroidLogger Log = AndroidLogger.get(SrDevOpenHelper.class);

  /**
   * When passed as newVersion, readLoginData keeps the stored row, or makes a new one with id 0,
   * and resets its state to 0 and its time to now.
   */
  public static final int VERSION_NO_UPGRADE = -1;

  /**
   * From this old version on, login is already stored in the current DbLogin table, so the row is
   * loaded as is.
   */
  private static final int LAST_LOGIN_CHANGE = 108;

  public SrDevOpenHelper(final Context context) {
    super(context, "com.weldero.data", null);
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {
    super.onCreate(db);
    Log.d("Created tables");
    try {
      insertStaticData(db);
    } catch (RuntimeException e) {
      Log.wtf(e, "Error inserting static data");
    }
  }

  @Override
  public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    Log.i("Upgrading schema from version %d to %d", oldVersion, newVersion);
    final DaoMaster master = new DaoMaster(db);
    DbLoginData loginData = null;
    try {
      loginData = readLoginData(master, oldVersion, newVersion);
    } catch (RuntimeException e) {
      Log.wtf(e, "Failed to read login data [ %d -> %d ]", oldVersion, newVersion);
    }
    // Tables are dropped only after the login row is held in memory; the second argument makes the
    // drop tolerate tables that do not exist.
    DaoMaster.dropAllTables(db, true);
    onCreate(db);
    if (loginData != null) {
      try {
        loginData.setGcmToken(null); // don't insert the gcm token
        master.newSession().getDbLoginDao().insertOrReplace(loginData);
        Log.i("Successfully inserted login data");
      } catch (RuntimeException e) {
        Log.wtf(e, "Failed to insert login data");
      }
    }
  }

  private DbLoginData readLoginData(final DaoMaster master, final int oldVersion, final int newVersion) {
    Log.i("Attempting to read [ %d -> %d ] loginData", oldVersion, newVersion);
    DbLoginData data = null;
    if (newVersion == VERSION_NO_UPGRADE) {
      data = master.newSession().getDbLoginDao().load(0l);
      data = (data != null) ? data : new DbLoginData(0l);
      data.set_state(0);
      data.set_time(System.currentTimeMillis());
    } else if (oldVersion >= LAST_LOGIN_CHANGE) {
      data = master.newSession().getDbLoginDao().load(0l);
    } else if (oldVersion >= 104) {
      final DbLogin_107_Data oldData = master.newSession().getDbLogin_107_Dao().load(0l);
      data = new DbLoginData(
          oldData.getId(),
          oldData.get_state(),
          oldData.get_time(),
          null,
          oldData.getAccessToken(),
          oldData.getGcmToken(),
          oldData.getFakeLoggedOut()
      );
    } else {
      Log.w("Can't recover login data", oldVersion, newVersion);
    }
    return data;
  }

  private void insertStaticData(final SQLiteDatabase db) {
    final DaoMaster dm = new DaoMaster(db);
    final DaoSession session = dm.newSession();
    final Long now = System.currentTimeMillis();
  }
}
