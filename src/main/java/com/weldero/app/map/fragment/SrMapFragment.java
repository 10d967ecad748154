/*
 * A base fragment that hosts a Google MapView inside a frame and forwards the fragment lifecycle
 * to it. It requires an initial LatLng in its arguments and uses it as the starting camera. Once
 * the view exists it polls every second until the map shows a non-empty visible region. It then
 * calls onMapReady, or calls onMapError after ten seconds. Subclasses override these hooks and
 * showMapLoading/hideMapLoading to add markers or loading UI.
 */
package com.weldero.app.map.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.map.view.GestureDetectorMapView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.data.location.SrLocationManager;

import javax.inject.Inject;

public abstract class SrMapFragment extends SrFragment {
  private static final AndroidLogger Log = AndroidLogger.get(SrMapFragment.class);

  // Used to track how long we have been waiting for the map to load
  private static final int CODE_PENDING = -1;
  private static final int CODE_READY = -2;
  private static final int CODE_ERROR = -3;
  // When the map first loads, we start waiting up to this long
  private static final int MAP_LOAD_MAX_TIME = 10000; // 10 seconds
  /**
   * Holds either the poll start time in milliseconds, which is non-negative, or one of the
   * negative CODE_ values. checkMap treats any negative value as no poll in progress.
   */
  private long mapLoadStartTime = CODE_PENDING;


  protected final static int DEFAULT_ZOOM = 18;
  protected final static int INITIAL_ZOOM = 2;

  protected static final String ARG_LAT_LNG = "lat_lng";
  protected LatLng mInitialLatLng;

  protected GestureDetectorMapView mMapView;
  @InjectView(R.id.map_frame)
  protected FrameLayout mMapFrame;

  @Inject
  protected SrLocationManager locationManager;

  @Deprecated
  public static Bundle argsFor(Double lat, Double lng) {
    Bundle args = null;
    if (lat != null && lng != null) {
      args = argsFor(new LatLng(lat, lng));
    } else {
      Log.wtf("Null lat or long");
    }
    return args;
  }

  public static Bundle argsFor(LatLng latLng) {
    Bundle args = new Bundle();

    // A null LatLng yields an empty Bundle without the key, which onCreate rejects.
    if (latLng != null) {
      args.putParcelable(ARG_LAT_LNG, latLng);
    }

    return args;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only the presence of the key is checked, and argsFor only adds it for a non-null LatLng.
    if (getArguments() == null || !getArguments().containsKey(ARG_LAT_LNG)) {
      throw new IllegalArgumentException("Must provide Lat/Lng in arguments");
    }

    mInitialLatLng = getArguments().getParcelable(ARG_LAT_LNG);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.map_frag, container, false);
    ButterKnife.inject(this, root);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The map view is built in code so that its options, and with them the initial camera, exist
    // before the map is created.
    mMapView = new GestureDetectorMapView(getContext(), buildGoogleMapsOptions());
    mMapView.setId(R.id.map_frag_map_view);
    ViewGroup parent = (ViewGroup) mMapView.getParent();

    if (parent != null) {
      parent.removeView(view);
    }

    // The map fills the whole frame.
    mMapFrame.addView(mMapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    // MapView needs the host's lifecycle calls forwarded. This is the onCreate, and the overrides
    // below forward resume, pause, save, low memory and destroy.
    mMapView.onCreate(savedInstanceState);

    showMapLoading();
    triggerMapReady();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setHasOptionsMenu(false);
  }

  @Override
  public void onResume() {
    // Resume reaches the map before the fragment, and pause reaches it after the fragment, so the
    // map is active for the whole time the fragment is active.
    mMapView.onResume();
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMapView.onSaveInstanceState(outState);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mMapView.onLowMemory();
  }

  @Override
  public void onDestroyView() {
    // The map view is destroyed along with the view hierarchy it lives in. onViewCreated builds a
    // new one.
    mMapView.onDestroy();
    super.onDestroyView();
  }

  public GoogleMapOptions buildGoogleMapsOptions() {
    GoogleMapOptions mapOptions = new GoogleMapOptions();
    if (mInitialLatLng != null) {
      CameraPosition position = CameraPosition.fromLatLngZoom(mInitialLatLng, INITIAL_ZOOM);
      mapOptions.camera(position);
    }
    return mapOptions;
  }

  /*
    Check if the map is loaded and notify the subclass via onMapReady()

    @return true if the onMapReady has been called, false otherwise
    */
  protected boolean triggerMapReady() {
    // Returns true only when the very first check already finds the map ready. Otherwise it
    // returns false, and the posted retries later call onMapReady or onMapError.
    boolean ready = false;

    if (isAdded() && !isDetached()) {
      mapLoadStartTime = System.currentTimeMillis();
      checkMap();

      ready = CODE_READY == mapLoadStartTime;
    }

    return ready;
  }

  private void checkMap() {
    if (!isAdded() || isDetached()) {
      return;
    }

    // A negative value means no poll is active, so nothing happens beyond logging.
    if (mapLoadStartTime < 0) {
      log().wtf("How did we get here? %d", mapLoadStartTime);
    } else if (isMapReady()) {
      mapLoadStartTime = CODE_READY;
      // The Maps SDK is initialized before onMapReady so that subclass code there can use its
      // factories.
      MapsInitializer.initialize(getActivity());

      onMapReady();
    } else if (System.currentTimeMillis() - mapLoadStartTime > MAP_LOAD_MAX_TIME) {
      mapLoadStartTime = CODE_ERROR;
      onMapError();
    } else {
      // The retry is posted on the map view, so it runs on the UI thread. The guard at the top
      // stops the chain once the fragment is removed or detached.
      Runnable checkMapAgain = new RunnableCatcher(log()) {
        @Override
        public void runAndThrow() {
          checkMap();
        }
      };
      mMapView.postDelayed(checkMapAgain, 1000);
    }
  }

  /*
    Called after waiting a certain amount of time, for the map to render
    */
  protected void onMapError() {
    log().wtf("Error loading map");
  }

  /*
    Called when the map view is rendered, ready to update/add map markers
    */
  protected void onMapReady() {
    log().i("Map Ready");
    hideMapLoading();
  }

  /*
    Returns true once the map exists and has a non-empty visible region
    */
  public boolean isMapReady() {
    boolean isMapReady = false;

    if (mMapView != null && mMapView.getMap() != null) {
      LatLngBounds latlngBounds = mMapView.getMap().getProjection().getVisibleRegion().latLngBounds;
      // An all-zero region means the map has not laid out yet. Any non-zero corner, for example a
      // southwest latitude of 51.4, counts as ready.
      isMapReady = latlngBounds.southwest.latitude != 0
              || latlngBounds.southwest.longitude != 0
              || latlngBounds.northeast.latitude != 0
              || latlngBounds.northeast.longitude != 0;
    }

    return isMapReady;
  }

  /*
    Retrieve the map object

    @return The map object on which to add markers, or null if there is no map view yet
    */
  public GoogleMap getMap() {
    GoogleMap map;

    if (mMapView == null) {
      log().wtf("Trying to retrieve map when map not yet ready");
      map = null;
    } else {
      // This can still be null while the MapView has no map.
      map = mMapView.getMap();
    }

    return map;
  }

  /*
    Called when the map starts loading
    Nothing by default
    */
  public void showMapLoading() {
  }

  /*
    Called when the map is ready
    Nothing by default
    */
  public void hideMapLoading() {
  }


  public MapView getMapView() {
    return mMapView;
  }

  @Override
  protected AndroidLogger log() {
    // The logger is looked up for this instance, unlike the static Log used by argsFor.
    return AndroidLogger.get(this);
  }
}
