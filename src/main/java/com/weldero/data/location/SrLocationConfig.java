/*
 * Keeps a process-wide location configuration, cached in a static field and persisted as JSON in
 * the default shared preferences. get loads the stored copy once and discards it when its recorded
 * app version differs from the installed one. In that case, or when nothing is stored, it creates
 * and saves a fresh config stamped with the current version. Only fields marked @Expose, here
 * appVersion, are written; the context is kept in memory for save.
 */
package com.weldero.data.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.log.Logger;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.AndroidUtil;
import com.weldero.app.util.SrAndroidRuntimeException;
import com.weldero.app.util.StaticInjections;

public class SrLocationConfig {
  private static final String PREF_LOC_CONFIG = "LocationConfig";
  private static final Logger Log = AndroidLogger.get(SrLocationConfig.class);
  private static SrLocationConfig CONFIG = null;
  @Expose
  @SerializedName("app_version")
  public Integer appVersion = -1;
  private Context context;

  public static SrLocationConfig get(Context context) throws PackageManager.NameNotFoundException {
    // Once CONFIG is set, later calls return it and ignore their context; with no cached config
    // and a null context, the result is null.
    if (null == CONFIG && null != context) {
      CONFIG = loadConfig(context);
      if (null == CONFIG) {
        CONFIG = new SrLocationConfig(context);
      }
    }
    return CONFIG;
  }

  private static SrLocationConfig loadConfig(Context context) throws PackageManager.NameNotFoundException {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    String loaded = preferences.getString(PREF_LOC_CONFIG, null);
    SrLocationConfig ret;
    if (null == loaded) {
      ret = null;
    } else {
      // we've got a config, unmarshall it
      ret = StaticInjections.GSON.fromJson(loaded, SrLocationConfig.class);
      // Version check: a config saved by version 41 is dropped after upgrading to 42, so get
      // builds a new one.
      if (ret.appVersion != AndroidUtil.getAppVersion(context)) {
        // but if the version is old, scrap it.
        ret = null;
      } else {
        // The context is not serialized, so it must be restored here or a later save would throw.
        ret.context = context;
      }
    }
    return ret;
  }

  public SrLocationConfig() {

  }

  public SrLocationConfig(Context context) throws PackageManager.NameNotFoundException {
    this.context = context;
    appVersion = AndroidUtil.getAppVersion(context);
    save();
  }


  public void save() {
    if (null == context) {
      throw new SrAndroidRuntimeException("Set context first");
    }
    // A dedicated Gson that skips non-@Expose fields keeps the context out of the stored JSON,
    // giving for example {"app_version":42}.
    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    String toStore = gson.toJson(this);
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor prefsEditor = preferences.edit();
    prefsEditor.putString(PREF_LOC_CONFIG, toStore);
    prefsEditor.apply();
  }
}
