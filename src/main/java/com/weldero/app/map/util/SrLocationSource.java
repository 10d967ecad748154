package com.weldero.app.map.util;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.LocationSource;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

/**
 * Bridges locations from SrLocationManager into a Google Maps LocationSource. The map calls
 * activate and deactivate, and updates arrive through setModel.
 */
public class SrLocationSource implements LocationSource, HasModel<DbLocationModel> {

  /**
   * Listener Object used to track state of activated LocationSource.
   */
  LocationSource.OnLocationChangedListener mListener;

  /**
   * Android Context object used in initialization.
   */
  protected Context mContext;

  /**
   * Adapter that obtains location data and hands it to this source through setModel.
   */
  protected SimpleObjectAdapter<DbLocationModel> mObjectAdapter;

  private AndroidLogger Log = AndroidLogger.get(SrLocationSource.class);

  @Inject
  protected DaoMaster daoMaster;

  @Inject
  protected SrLocationManager locationManager;

  /**
   * Injects dependencies and keeps the context for later use.
   *
   * @param aContext Context used to inject dependencies and build the adapter.
   */
  public SrLocationSource(Context aContext) {

    // Injection runs before anything else so that daoMaster and locationManager are set before
    // activate builds the adapter.
    SrApplication.inject(aContext, this);

    mContext = aContext;
  }

  /**
   * Each call replaces the listener and builds a new adapter that watches SrResource.LOCATIONS and
   * hands models to this source.
   */
  @Override public void activate(OnLocationChangedListener onLocationChangedListener) {

    mListener = onLocationChangedListener;

    // Assemble SimpleObjectAdapter to obtain Location Data
    mObjectAdapter = new SimpleObjectAdapter<DbLocationModel>(mContext, daoMaster, this,
        SrResource.LOCATIONS.getUri()) {
      @Override protected DbLocationModel refreshModel() {
        SrLocationSource.this.Log.v("Updating Location");
        // Stays null when no location is available, and setModel then forwards nothing to the map.
        DbLocationModel location = null;
        try {
          location = SrLocationSource.this.locationManager.tryGetBestLocation();
        } catch (LocationNotAvailableException unavailableException) {
          SrLocationSource.this.Log.w(unavailableException, "Location Not Available");
        }

        return location;
      }
    };
  }

  /**
   * Drops both references, so later setModel calls reach no listener.
   */
  @Override public void deactivate() {
    mListener = null;
    mObjectAdapter = null;
  }

  @Override public void setModel(DbLocationModel model) {
    if (model != null) {
      Log.v("Got updated Location %f, %f", model.getLatitude(), model.getLongitude());
    }
    // Updates are forwarded only while activated and only for a non-null model. Only latitude and
    // longitude are copied; accuracy, time and altitude are left unset.
    if (mListener != null && model != null) {
      // "network" is the provider name the map sees on each Location.
      Location location = new Location("network");
      location.setLatitude(model.getLatitude());
      location.setLongitude(model.getLongitude());
      mListener.onLocationChanged(location);
    }
  }
}
