/*
 * Lists nearby places to check in at, and handles the list screen's search box, row taps, checkout
 * and map requests. registerPlaceLoader must run first. It fixes the search position from the best
 * known location and creates the cursor callbacks. After that, every search edit restarts the same
 * loader with selection arguments built from that position and the term. A tapped row opens a
 * CheckinFragment for that place. While the user adapter is registered, the current user's detail
 * model arrives through setModel and drives the checked-in view.
 */
package com.weldero.app.place.controller;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.map.fragment.legacy.PlaceListMapFragment;
import com.weldero.app.place.adapter.PlaceListAdapter;
import com.weldero.app.place.fragment.CheckinFragment;
import com.weldero.app.place.fragment.PlaceListFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrPlacesManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SearchPlacesQuery;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

public class PlaceListController extends SrFragmentController<PlaceListFragment>
                                 implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, HasModel<DbUserDetailModel>
{
	private static final AndroidLogger Log = AndroidLogger.get(PlaceListController.class);
	
	@Inject protected SrLocationManager  mLocationManager;
	@Inject protected SrPlacesManager    mPlacesManager;
	@Inject protected DaoMaster          mDaoMaster;
	@Inject protected SrLoginManager     mLoginManager;
	@Inject protected SrUserManager		 mUserManager;
	
	private PlaceListAdapter              mPlaceListAdapter;
	private SimpleObjectAdapter<DbUserDetailModel> mUserAdapter;

	/**
	 * String.hashCode is fixed by the Java language, so this id is the same on every run; reusing
	 * it in restartLoader replaces the previous places query instead of starting a second loader.
	 */
	private static final int    PLACES_LOADER_ID = "places".hashCode();
	
	private SimpleCursorLoaderCallbacks mPlaceListCallbacks;
	/**
	 * Null until registerPlaceLoader finds a location, and not updated afterwards, so every search
	 * uses the position from registration time.
	 */
	private Double                      mLatitude;
	private Double                      mLongitude;

	private String mSearchTerm = "";
	
	public PlaceListController(PlaceListFragment fragment) {
		super(fragment);
        
    }
	
	public void registerPlaceLoader() {
		mPlaceListAdapter = new PlaceListAdapter(getActivity(), mDaoMaster);

		// Use the best known location for the place search
		try {
			DbLocationModel locationModel = mLocationManager.tryGetBestLocation();
			mLatitude = locationModel.getLatitude();
			mLongitude = locationModel.getLongitude();

			mPlaceListCallbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log, mPlaceListAdapter, SrResource.PLACES.getUri());
			
			// Start the loader without a search term
			restartPlacesLoader(null);

		} catch (LocationNotAvailableException e) {
			// On this path mPlaceListCallbacks stays null, so onQueryTextChange skips reloading
			// and restartPlacesLoader is never reached.
			onNoLocationAvailable();
		}
	}
	
	/**
	 * Needs a prior successful registerPlaceLoader, because it uses mPlaceListCallbacks and the
	 * stored coordinates. A null search gives the unfiltered first load.
	 */
	public void restartPlacesLoader(String search) {
		String[] selectionArgs = SearchPlacesQuery.argsForSearch(mLatitude, mLongitude, search);
		mPlaceListCallbacks.setSelectionArgs(selectionArgs);
		getFragment().getLoaderManager().restartLoader(PLACES_LOADER_ID, null, mPlaceListCallbacks);

	}
	
	private void onNoLocationAvailable() {
		SrNotificationManager.toastOnMain(getActivity(), "Unable to find location");
	}
	
	@Override
	public boolean onQueryTextSubmit(String query) {
		Log.d("onQueryTextSubmit [%s]", query);
		// Returning false leaves submit to the SearchView's default handling; results already
		// follow each text change.
		return false;
	}
	
	@Override
	public boolean onQueryTextChange(String query) {
		mSearchTerm = query;
		
		if (mPlaceListCallbacks != null) {
			restartPlacesLoader(mSearchTerm);
		}
		// Every keystroke restarts the query. For example, typing "caf" runs three loads, and each
		// one replaces the one before.
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id is passed on as the place id for the new CheckinFragment.
		onPlaceItemClick(id);
	}
	
	public void onPlaceItemClick(Long id) {
		CheckinFragment frag = CheckinFragment.newInstance(id);
		
		getFragment().setContentFragment(frag);
	}
	
	public void checkout() {
		getFragment().showCheckedInLoading();
		
		// The checkout call runs in the background. A failure shows a toast and hides the loading
		// state again.
		ThreadUtil.bg(new RunnableCatcher(Log){

			@Override
			protected void runAndThrow() throws Exception {
				
				mPlacesManager.processCheckout();
			}
			
			@Override
			protected void onFailure(Throwable tr) throws Exception {
				SrNotificationManager.toastOnMain(getContext(), "Checkout failed, please try again");
				getFragment().hideCheckedInLoading();
			};
		});

	}



	public PlaceListAdapter getPlaceListAdapter() {
		return mPlaceListAdapter;
	}

	public void showMapFragment() {
		ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log){

			@Override
			protected void runAndThrow() throws Exception {
				// Create a map view.
				DbLocationModel loc;
				try {
					loc = mLocationManager.tryGetBestLocation();
				} catch (LocationNotAvailableException e) {
					loc = null;
				}
				Double latitude, longitude;
				if (loc == null) {
					// Without a location the map is centered at 0.0, 0.0 instead of failing.
					latitude = longitude = 0.0;
				} else {
					latitude = loc.getLatitude();
					longitude = loc.getLongitude();
				}
				
				PlaceListMapFragment mapFrag = PlaceListMapFragment.newInstance(0L, latitude, longitude);
				
				FragmentTransaction ft = getFragment().getChildFragmentManager().beginTransaction();
				// Each call adds one more map fragment to the container; nothing here removes an
				// earlier one.
				ft.add(R.id.place_list_map_container, mapFrag);
				ft.commit();

			}
		});
	}

	
	public void registerUserObjectAdapter() {
		// Passing this as the HasModel target means user detail updates reach setModel.
		mUserAdapter = mUserManager.buildCurrentUserAdapter(this);
	}
	
	public void unregisterUserObjectAdapter() {
		// The null check makes unregistering twice, or without registering, harmless; finish is
		// called before the reference is dropped.
		if (mUserAdapter != null) {
			mUserAdapter.finish();
			mUserAdapter = null;
		}
	}
	
	@Override
	public void setModel(DbUserDetailModel model) {
		getFragment().showCheckedInView(model);
	}

	/**
	 * Empty string until the user first types in the search box.
	 */
	public String getSearchTerm() {
		return mSearchTerm;
	}
}
