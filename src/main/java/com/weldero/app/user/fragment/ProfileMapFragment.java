package com.weldero.app.user.fragment;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.map.plugin.AbsMapPlugin;
import com.weldero.app.map.plugin.MeMarkerPlugin;
import com.weldero.app.map.plugin.UserMarkerPlugin;
import com.weldero.app.map.util.MapCalcUtil;
import com.weldero.app.user.controller.UsersMapControlsPresenter;
import com.weldero.app.user.view.UsersMapControlsView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a profile to a single user. Has a marker for the user on the map and optionally a
 * marker for the indicated user for that profile.
 */
public class ProfileMapFragment extends MapPluginFragment {

  private static final AndroidLogger Log = AndroidLogger.get(ProfileMapFragment.class);

  private static final String ARG_USERS = "users";

  private List<UserSpec> users;
  private UsersMapControlsPresenter mController;
  private UserMarkerPlugin targetUserMarkerPlugin;

  /** At least one user is required to instantiate an instance of this */
  public static ProfileMapFragment newInstance(ArrayList<UserSpec> users) {
    // A null or empty list leaves the fragment with no arguments at all. Otherwise the first
    // user's position goes to argsFor, and the users are kept as parcelables in the arguments.
    ProfileMapFragment frag = new ProfileMapFragment();
    if (users != null && users.size() != 0) {
      Bundle args = argsFor(users.get(0).getLatLng());
      // Remember these users for this fragment instance
      args.putParcelableArrayList(ARG_USERS, UserMarkerPlugin.toParcelables(users));
      frag.setArguments(args);
    } else {
      // We should never get here!
      Log.wtf("Need at least one user");
    }
    return frag;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Restore users from the arguments
    users = UserMarkerPlugin.fromParcelables(getArguments().getParcelableArrayList(ARG_USERS));
    super.onCreate(savedInstanceState);
  }

  /*
   * Initialize ControlsView and Controller depending on whether or not a user has been selected.
   */
  @Override protected void initMapControls() {
    // This relies on initializePlugins having run first. It creates targetUserMarkerPlugin under
    // the same getTargetUser() != null test that guards getMarker() below.
    final UsersMapControlsView controlsView = getControlsView();
    final UserSpec userSpec = getTargetUser();
    if (userSpec != null) {
      // Init Marker and Controller as a User profile
      mController = new UsersMapControlsPresenter(this, userSpec, getMe(),
                                                  targetUserMarkerPlugin.getMarker());
      controlsView.setPresenter(mController);
      controlsView.loadUserForSpec(userSpec);
      // The user's profile is already being shown
      controlsView.hideProfileButton();
    } else {
      // Init Marker and Controller as a Primary User profile
      mController = new UsersMapControlsPresenter(this, null, getMe(), null);
      controlsView.setPresenter(mController);
      controlsView.loadUserForSpec(getMe());
    }
  }

  /**
   * @return the user of interest. We expect one or none.
   */
  private UserSpec getTargetUser() {
    // Returns the first user whose name is not exactly "Me" (case-sensitive). Any further such
    // users are ignored. Returns null for a null list, an empty list, or a list holding only "Me"
    // entries.
    if (users == null) {
      return null;
    }
    for (UserSpec spec : users) {
      if (spec.getName().equals("Me")) {
        continue;
      }
      return spec;
    }
    return null;
  }

  /**
   * Dropping the Me marker hands its position to the controller. The marker is then locked again,
   * so another drag needs another click.
   */
  private void initializeDraggable() {
    getMap().setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
      @Override public void onMarkerDragStart(Marker marker) {
        Log.v("Starting marker drag");
      }

      @Override public void onMarkerDrag(Marker marker) {
        Log.v("Dragging marker");
      }

      @Override public void onMarkerDragEnd(Marker marker) {
        Log.v("Marker finished %f:%f", marker.getPosition().latitude, marker.getPosition().longitude);
        mController.showUseManualLocationViewWithLatLng(marker.getPosition());
        marker.setDraggable(false);
      }
    });
  }

  @Override protected List<AbsMapPlugin> initializePlugins() {
    final List<AbsMapPlugin> plugins = new ArrayList<>();
    // A null list gives null here, not an empty plugin list.
    if (users == null) {
      Log.wtf("Null users list");
      return null;
    }
    // If no user is named "Me", mMeSpec keeps whatever value it already had.
    for (UserSpec u : users) {
      if (u.getName().equals("Me")) {
        mMeSpec = u;
        break;
      }
    }
    // Decide which Me Marker plugin to use
    if (mMeSpec != null) {
      // Self is only draggable when no other user is shown
      if (getTargetUser() == null) {
        meMarkerPlugin = new MeMarkerPlugin(mMeSpec.getLatLng()) {
          // Returning true consumes the click. Dragging is enabled only while no manual location
          // is set.
          @Override public boolean onMarkerClick(Marker marker) {
            Log.v("selecting me");
            if (!mController.getLocationManager().isManualLocation()) {
              Log.v("Making draggable");
              marker.setDraggable(true);
              mController.hideManualLocationViewWithoutLocationUpdate();
            }
            return true;
          }

          @Override protected void addMarker(BitmapDescriptor icon) {
            // The new marker starts out draggable unless a manual location is already in use.
            super.addMarker(icon);
            if (!mController.getLocationManager().isManualLocation()) {
              mController.showCanSetManualLocationView();
              getMarker().setDraggable(true);
            }
          }
        };
      } else {
        meMarkerPlugin = new MeMarkerPlugin(mMeSpec.getLatLng());
      }
      plugins.add(meMarkerPlugin);
    }
    // Find the other guy if we have him
    if (getTargetUser() != null) {
      targetUserMarkerPlugin = new UserMarkerPlugin(getTargetUser());
      plugins.add(targetUserMarkerPlugin);
    }
    return plugins;
  }

  @Override protected void onMapReady() {
    // mController is used right after this, so initMapControls must have run before the map
    // reports ready.
    super.onMapReady();
    initializeDraggable();
    // Let the controller set up its manual location view
    mController.setupManualLocationView();
  }

  @Override public void centerMe(final Runnable runnable) {
    // There are three cases. With both markers, frame them with Me at the centre. With Me alone,
    // zoom to Me. Otherwise only log and wait.
    if (isMapReady() && meMarkerPlugin != null && targetUserMarkerPlugin != null) {
      // Resize the view so that we can see both points (me and target)
      Location targetLocation = new Location("");
      // The provider name is unused; these Locations exist only for distanceTo and bearingTo.
      Location myLocation = new Location("");

      myLocation.setLatitude(meMarkerPlugin.getLatLng().latitude);
      myLocation.setLongitude(meMarkerPlugin.getLatLng().longitude);

      targetLocation.setLatitude(targetUserMarkerPlugin.getLatLng().latitude);
      targetLocation.setLongitude(targetUserMarkerPlugin.getLatLng().longitude);

      // This is the distance on a sphere from Me to the Target User
      float distance = myLocation.distanceTo(targetLocation);
      // Bearing from the Target User to Me
      float bearing = targetLocation.bearingTo(myLocation);
      // Move from "Me" the same distance further along that bearing, giving the point opposite the
      // Target User so that "Me" ends up in the center of the bounds
      LatLng corner = MapCalcUtil.computeOffset(meMarkerPlugin.getLatLng(), distance, bearing);
      
      // Example: the target is 2 km due north of Me, so the bearing from target to Me is 180°. The
      // corner then lands 2 km south of Me, and the 4 km span has Me at its middle.
      Log.v("Distance %f Bearing: %f", distance, bearing);
      
      // Create the bounds from the two points specified
      LatLngBounds bounds = new LatLngBounds.Builder()
          .include(targetUserMarkerPlugin.getLatLng())
          .include(corner)
          .build();

      Log.v("centerMe() Bounds Center %f,%f  NE: %f,%f  SW:%f,%f", bounds.getCenter().latitude,
            bounds.getCenter().longitude, bounds.northeast.latitude, bounds.northeast.longitude,
            bounds.southwest.longitude, bounds.southwest.latitude);
      // Setting the padding so that there is a margin around the two points
      final CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 250);
      doCameraUpdate(update, runnable);

    } else if (meMarkerPlugin != null && getTargetUser() == null) {
      // If we are looking at the primary user and he has been found then show him
      final CameraUpdate update =
          CameraUpdateFactory.newLatLngZoom(meMarkerPlugin.getLatLng(), 18.0F);
      // Zoom is fixed at 18 when there is no target user.
      doCameraUpdate(update, runnable);
    } else {
      // Startup state wait for the marker to move
      Log.w("centerMe() Not ready map: %s meMarkerPlugin %s, targetUserMarkerPlugin %s",
            isMapReady(), meMarkerPlugin == null, targetUserMarkerPlugin == null);
    }
  }

  public void doCameraUpdate(final CameraUpdate update, final Runnable runnable) {
    // runnable is posted to the main handler only when the 750 ms animation finishes. A cancelled
    // animation drops it, so callers cannot rely on it running.
    ThreadUtil.main(
        new RunnableCatcher(Log, "animate user map", 5, 500L) {
          @Override protected void runAndThrow() throws Exception {
            getMap().animateCamera(update, 750, new GoogleMap.CancelableCallback() {
              @Override public void onFinish() {
                if (runnable != null) {
                  ThreadUtil.MAIN_HANDLER.post(runnable);
                }
              }

              @Override public void onCancel() {
                // NOOP
              }
            });
          }
        }, 500L);
  }

  @Override public void recalculateBounds() {
    // Unlike centerMe, this frames the two markers without centring Me and passes no callback.
    if (isMapReady() && meMarkerPlugin != null && targetUserMarkerPlugin != null) {
      // Create the bounds from the two points specified
      LatLngBounds bounds = new LatLngBounds.Builder()
          .include(meMarkerPlugin.getLatLng())
          .include(targetUserMarkerPlugin.getLatLng())
          .build();
      // Setting the padding so that there is a margin around the two points
      final CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 250);
      doCameraUpdate(update, null);
    } else {
      Log.w("recalculateBounds() ready map: %s meMarkerPlugin %s, targetUserMarkerPlugin %s",
            isMapReady(), meMarkerPlugin == null, targetUserMarkerPlugin == null);
    }
  }
}
