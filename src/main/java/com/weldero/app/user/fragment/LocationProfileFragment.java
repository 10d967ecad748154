/*
 * Shows where a profile's user is relative to the signed-in user, as a no-location message, a
 * restricted map, a map or a compass. refreshView compares the profile model with the stored "me"
 * model and asks the LocationProfileController to put the matching child fragment in place. The
 * compass/map switch is only shown on other users' profiles, and every toggle of it reruns
 * refreshView. The map and compass children are looked up by tag first, so an existing one is
 * reused rather than rebuilt.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.map.fragment.SrMapFragment;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.user.controller.LocationProfileController;
import com.weldero.app.user.view.CompassMapSwitchView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.model.DbUserDetailModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class LocationProfileFragment extends AbsProfileFragment implements HasController<LocationProfileController> {
	private static final AndroidLogger Log = AndroidLogger.get(LocationProfileFragment.class);
	
	/**
	 * Filled in by dependency injection, and read only when the "me" model has no coordinates.
	 */
	@Inject protected SrLocationManager locationManager;
	@InjectView(R.id.compass_map_switch) protected CompassMapSwitchView compassMapSwitch;

	@InjectView(R.id.map_frame) protected View profileLocationView;
	
	private LocationProfileController mController;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The controller is created here so it exists before onCreateView and before any
		// refreshView call.
		setController(new LocationProfileController(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.profile_frag_location,container, false);
		ButterKnife.inject(this, v);
		
		// Every toggle reruns the whole refresh, which picks map or compass again from the switch
		// state.
		compassMapSwitch.setListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				refreshView();
			}
		});
		
		
		return v;
	}
	
	// The refresh view for location is kind of weird
	// it's possible to show either a map fragment or a compass fragment depending
	// on "me"/"not me"
	@Override
	public void refreshView() {
		DbUserDetailModel userModel = getModel();
	    DbUserDetailModel meModel = DbUserDetailModel.loadMe(daoMaster.newSession());
	    
	    // The switch is hidden first so it stays hidden on every early return and on every branch
	    // that shows neither map nor compass.
	    compassMapSwitch.setVisibility(View.INVISIBLE);
	    
	    if(meModel == null) {
	    	Log.wtf("Null model");
	    	return;
	    } else if(userModel == null) {
	    	Log.d("Null User Model");
	    	return;
	    }
	    
       // check if fragment can see location data
         if (!userModel.hasLocation()) {
         	mController.showNoCurrentLocation(userModel.getName());
         } else if (!userModel.canViewLocation()) {
		      mController.showRestrictedMapFragment(getUserId());
	     } else if (userModel.getLatLng() == null || meModel.getLatLng() == null) {
	    	 mController.showNoCurrentLocation(userModel.getName());
	     } else {
	    	 // Your own profile always gets the map; on other profiles the switch chooses map or
	    	 // compass.
	    	 if (isMe() || (compassMapSwitch.isShowMapSelected())) {
	    		 refreshMapFragment(userModel, meModel);
	    	 } else {
	    		 refreshCompassFragment(userModel, meModel);
	    	 }
	    	 if (!isMe()) {
	    		 compassMapSwitch.setVisibility(View.VISIBLE);
		    	 compassMapSwitch.bringToFront();
	    	 }
	     }
	}
	
	/**
	 * An existing map fragment tagged map_frag is reused, and a new one is built only when none
	 * exists, so its markers are set when it is first created and later calls do not update them.
	 */
	private void refreshMapFragment(final DbUserDetailModel userModel, final DbUserDetailModel meModel) {
		SrMapFragment mapFragment = null;
		Fragment oldFrag = getChildFragmentManager().findFragmentByTag("map_frag");
		if(oldFrag instanceof SrMapFragment) {
			Log.d("Recycling SrMapFragment");
			mapFragment = (SrMapFragment) oldFrag;
		}
		if(mapFragment == null) {
			
			Double latitude;
			Double longitude;
		    LatLng myLatLng = meModel.getLatLng();
		    if (myLatLng != null) {
		    	latitude = myLatLng.latitude;
		    	longitude = myLatLng.longitude;
		    } else {
		    	// When the stored "me" model has no coordinates, this falls back to the location
		    	// manager's best known fix.
		    	try {
		    		DbLocationModel location = locationManager.tryGetBestLocation();
		    		latitude = location.getLatitude();
		    		longitude = location.getLongitude();
		    	} catch (LocationNotAvailableException e) {
		    		Log.e(e, "No Location Available when showing LocationProfileFragment");
		    		latitude = null;
		    		longitude = null;
		    	}
		    	
		    }			
			
			//Create the UserSpecs
			UserSpec me = new UserSpec("0", new LatLng(latitude, longitude), "Me", null);
			ArrayList<UserSpec> specs = new ArrayList<UserSpec>(2);
			
			specs.add(me);
			
			if(!isMe()) {
			    UserSpec them = new UserSpec(userModel);
			    specs.add(them);
			}
			
			mapFragment = ProfileMapFragment.newInstance(specs);
		}
		
		
		// Only a fragment that is not yet added goes to the controller, so a reused map that is
		// already attached is left as it is.
		if (mapFragment.isAdded()) {
			Log.d("MapFragment already added");
		} else {
			mController.showFragment(mapFragment, "map_frag");	
		}
	
	
	}

	/**
	 * Unlike the map, a reused compass is given the latest user model on every refresh through
	 * setModel, and it is passed to showFragment each time.
	 */
	private void refreshCompassFragment(final DbUserDetailModel userModel, final DbUserDetailModel meModel) {
		// Don't keep refreshing the Compass Fragment:
		CompassFragment compassFragment = null;
		Fragment f = getChildFragmentManager().findFragmentByTag("radar_frag");
		if (f instanceof CompassFragment) {
			Log.v("OldFrag is CompassFragment");
			compassFragment = (CompassFragment) f;
		}

		if (compassFragment == null) {
			// A new compass takes the user id and both positions, which refreshView has already
			// checked are non-null.
			compassFragment = CompassFragment.newInstance(
					userModel.getUserId(), userModel.getLatLng(), meModel.getLatLng());
		}
		compassFragment.setModel(userModel);

		// now use the compass fragment
		if (compassFragment.isAdded()) {
			Log.d("CompassFragment already added");
		} 
		
		mController.showFragment(compassFragment, "radar_frag");
	}

	@Override
	protected AndroidLogger log() {
		return Log;
	}

	@Override
	public void setController(LocationProfileController controller) {
		mController = controller;
	}


}
